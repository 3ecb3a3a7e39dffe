/*
 * Shows a like icon with a count for a Likeable and reports clicks to a LikeClickListener. When
 * the like state is unknown (isLiked is null), the view cannot be clicked or focused.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.view.View;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.Likeable;
import kotlin.jvm.internal.Intrinsics;

public final class LikeView extends CountedIconView implements Bindable<Likeable, LikeView.LikeClickListener> {

    /**
     * a callback that will be called when the like button is clicked
     */
    public interface LikeClickListener {
        void onLikeClick(View view, Likeable likeable);
    }

    public LikeView(Context context, int iconRes, int activeIconRes) {
        super(context, iconRes, activeIconRes);
    }

    @Override
    public void bind(BindingContext<? extends Likeable, ? extends LikeClickListener> bindingContext) {
        final Likeable likeable = bindingContext.getData();
        // A null isLiked counts as not liked here.
        super.setIconState(Intrinsics.areEqual(bindingContext.getData().isLiked(), Boolean.TRUE), likeable.getLikesCount());
        // The listener captures this bind's likeable, so each rebind replaces it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((LikeClickListener) bindingContext.getCallbacks()).onLikeClick(LikeView.this, likeable);
            }
        });
        // Must run after setOnClickListener, which makes the view clickable, so that the null case
        // can still turn clicking off.
        bindLikeable(likeable, bindingContext.getView());
    }

    public void bindLikeable(Likeable likeable, ReviewSession session) {
        Boolean liked = likeable.isLiked();
        // Unknown like state: clicks and focus are disabled, and the icon keeps the state set in
        // bind.
        if (liked == null) {
            setClickable(false);
            setFocusable(false);
            return;
        }
        setClickable(true);
        setFocusable(true);
        if (Intrinsics.areEqual(liked, Boolean.TRUE)) {
            super.setIconState(true, likeable.getLikesCount());
        } else {
            super.setIconState(false, likeable.getLikesCount());
        }
        // Requests a layout after the icon state and count are updated.
        requestLayout();
    }

    @Override
    public void clear() {
    }
}

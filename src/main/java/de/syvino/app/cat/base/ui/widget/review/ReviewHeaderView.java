package de.syvino.app.cat.base.ui.widget.review;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.cat.base.ui.span.ClickableSpanMovementMethod;
import de.syvino.app.cat.base.ui.span.GolfClubSpan;
import de.syvino.app.cat.base.ui.span.SpannableUtil;
import de.syvino.app.cat.base.ui.span.UserSpan;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.res.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * Review header showing the author avatar and a sentence in which the author and club names are
 * clickable spans. Binding requires the review to have a golf club.
 */
public final class ReviewHeaderView extends LinearLayout implements Bindable<ReviewEntity, ReviewHeaderView.ReviewActions> {

    public interface ReviewActions {
        void onActorClick(Object action, View view, AuthenticatedActorEntity actor);

        void onClubClick(Object action, View view, GolfClubEntity club);
    }

    @Override
    public void bind(final BindingContext<? extends ReviewEntity, ? extends ReviewActions> viewUpdate) {
        ReviewEntity data = viewUpdate.getData();
        final UserEntity author = data.getAuthor();

        UserImageView authorImage = (UserImageView) _$_findCachedViewById(R.id.user_image);
        // Mask 112 leaves the trailing optional parameters at their defaults
        UserImageView.updateView(authorImage, author, viewUpdate.getView().getImageLoader(), Rendition.RenditionSize.ICON,
                (int) getResources().getDimension(R.dimen.material_avatar_image_size), 0.0F, 0, 0.0F, 112, null);
        authorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View it) {
                // The clicked view is passed as the action argument and this header as the view,
                // the same argument order the spans use below.
                viewUpdate.getCallbacks().onActorClick(it, ReviewHeaderView.this, author);
            }
        });

        TextView userText = (TextView) _$_findCachedViewById(R.id.header_text);
        // Without a movement method the TextView does not route touches to its ClickableSpans, so
        // the name spans would not react.
        userText.setMovementMethod(new ClickableSpanMovementMethod());
        userText.setLinksClickable(true);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        GolfClubEntity golfClub = data.getGolfClub();
        if (golfClub != null) {

            String userName = author.getDisplayName();

            builder.append(getContext().getString(R.string.tpl_actor_rated_club));
            // The author is inserted before the club. The rated-club template is expected to hold
            // a %s for each, filled in this order.
            SpannableUtil.replaceText(builder, getContext(), "%s", userName, UserSpan.Companion.create(this, author, new Function2<ClickableSpan, UserEntity, Unit>() {
                @Override
                public Unit invoke(ClickableSpan span, UserEntity user) {
                    viewUpdate.getCallbacks().onActorClick(span, ReviewHeaderView.this, user);
                    return Unit.INSTANCE;
                }
            }), 0, 0, 48, null);
            SpannableUtil.replaceText(builder, getContext(), "%s", golfClub.getName(), GolfClubSpan.Companion.create(this, golfClub, new Function2<ClickableSpan, GolfClubEntity, Unit>() {
                @Override
                public Unit invoke(ClickableSpan span, GolfClubEntity club) {
                    viewUpdate.getCallbacks().onClubClick(span, ReviewHeaderView.this, club);
                    return Unit.INSTANCE;
                }
            }), 0, 0, 48, null);
            userText.setText(builder);
        } else {
            // By this point the avatar and its click listener are already bound; only the header
            // text is left unset.
            throw new IllegalArgumentException("a review needs an goflclub or is not a review");
        }


    }

    @Override
    public void clear() {
        // Only the image and text are reset; the avatar click listener stays until the next bind
        // replaces it.
        UserImageView authorImage = (UserImageView) _$_findCachedViewById(R.id.user_image);
        authorImage.setImageDrawable(null);
        TextView userText = (TextView) _$_findCachedViewById(R.id.header_text);
        userText.setText(null);
    }

    private HashMap _$_findViewCache;

    // Applies the defaults for the parameters flagged in the mask
    public ReviewHeaderView(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 2 defaults the attribute set to null and bit 4 defaults the style to 0; the
        // context is never defaulted.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public ReviewHeaderView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating into this layout makes user_image and header_text children, which the view
        // cache looks up.
        inflate(getContext(), R.layout.view_post_header, this);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // When an id is not found, null is cached, so later calls repeat findViewById for it.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }


}

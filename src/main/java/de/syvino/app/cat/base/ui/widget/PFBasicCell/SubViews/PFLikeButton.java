/*
 * Like button built on the icon-with-count view. bind reads a LikeModel and a listener from the
 * binding context, draws the current state and installs the click listener. A click flips the
 * shared helper data's active flag, reports a like or unlike with the entity's action, and redraws
 * with the count moved by one. Every redraw writes the clamped count back into the helper data, so
 * the bound model follows the displayed state. clear drops the data, action and listener but
 * leaves the click listener installed.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.drawable3.DrawableIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PFLikeButton extends PGImageCountView implements Bindable {
    /**
     * Receives onLike and onUnlike; null when unbound, in which case clicks report nothing.
     */
    private PFBasicCellListener actionHandler;
    /**
     * Created once in the constructor and installed again on every bind.
     */
    private final OnClickListener clickListener;
    private PFAction entityType;
    /**
     * Mutable helper data from the bound model; clicks change its active flag and count in place.
     */
    private PFActionViewHelperData likeInfo;

    /**
     * Value wrapper handed through the binding context; equality and hash code follow the wrapped
     * data, and null data hashes to 0.
     */
    public static final class LikeModel {
        private final PFActionViewHelperData data;

        public LikeModel(PFActionViewHelperData data) {
            this.data = data;
        }

        public final PFActionViewHelperData getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof LikeModel) && Intrinsics.areEqual((Object) this.data, (Object) ((LikeModel) obj).data);
            }
            return true;
        }

        @Override
        public int hashCode() {
            PFActionViewHelperData currentData = this.data;
            return currentData != null ? currentData.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Model(data=" + this.data + ")";
        }
    }

    public PFLikeButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessors that give the anonymous click listener access to private state.
     */
    public static final PFAction access$getEntityType$p(PFLikeButton button) {
        return button.entityType;
    }

    public static final PFActionViewHelperData access$getLikeInfo$p(PFLikeButton button) {
        return button.likeInfo;
    }

    public static final PFBasicCellListener access$getActionHandler$p(PFLikeButton button) {
        return button.actionHandler;
    }

    public static final void access$refreshLike(PFLikeButton button, boolean toggled) {
        button.updateState(toggled);
    }

    /**
     * Picks the filled icon only when info is present and active. When toggled, the stored count
     * moves by one toward the new state, clamps at 0, and is written back. For example, count 3
     * and now active gives 4. Count 0 and now inactive gives -1, clamped to 0.
     */
    private final void updateState(boolean toggled) {
        int iconRes;
        PFActionViewHelperData info = this.likeInfo;
        int count = 0;
        if (info == null || !info.isActive()) {
            iconRes = DrawableIds.ic_like;
        } else {
            iconRes = DrawableIds.ic_like_filled;
        }
        PFActionViewHelperData countInfo = this.likeInfo;
        if (countInfo != null) {
            count = countInfo.getCount();
        }
        // after a toggle the count follows the new like state
        if (toggled) {
            PFActionViewHelperData toggledInfo = this.likeInfo;
            if (toggledInfo != null && toggledInfo.isActive()) {
                count++;
            } else {
                count--;
            }
        }
        int newCount = count > 0 ? count : 0;
        PFActionViewHelperData updatedInfo = this.likeInfo;
        if (updatedInfo != null) {
            updatedInfo.setCount(newCount);
        }
        // The same icon is passed as active and inactive, so the active argument does not change
        // which drawable is shown.
        super.update(Integer.valueOf(newCount), iconRes, iconRes, true);
        // A new count can change the text width measured in onMeasure, so layout is requested
        // again.
        requestLayout();
    }

    @Override
    public void bind(Bindable.BindingContext bindingContext) {
        // The cast assumes the binding context carries a LikeModel as data and a
        // PFBasicCellListener as callbacks; any other type throws ClassCastException.
        this.likeInfo = ((LikeModel) bindingContext.getData()).getData();
        this.actionHandler = (PFBasicCellListener) bindingContext.getCallbacks();
        PFActionViewHelperData info = this.likeInfo;
        this.entityType = info != null ? info.getAction() : null;
        // Passing false shows the stored count unchanged, so binding never adjusts it.
        updateState(false);
        setOnClickListener(this.clickListener);
    }

    @Override
    public void clear() {
        this.likeInfo = null;
        this.entityType = null;
        this.actionHandler = null;
    }

    public PFLikeButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PFActionViewHelperData currentInfo = PFLikeButton.access$getLikeInfo$p(PFLikeButton.this);
                // Missing info counts as not liked, so the click is treated as a like.
                boolean liked = !(currentInfo != null ? currentInfo.isActive() : false);
                PFActionViewHelperData infoToUpdate = PFLikeButton.access$getLikeInfo$p(PFLikeButton.this);
                if (infoToUpdate != null) {
                    infoToUpdate.setActive(liked);
                }
                PFAction action = PFLikeButton.access$getEntityType$p(PFLikeButton.this);
                // Without a bound action the listener still receives PFAction.NoneAction.
                if (action == null) {
                    action = PFAction.NoneAction.INSTANCE;
                }
                if (liked) {
                    PFCellActionView.PFCellActionListener listener = PFLikeButton.access$getActionHandler$p(PFLikeButton.this);
                    if (listener != null) {
                        // The constructor's context is used, not the clicked view's.
                        listener.onLike(context, action);
                    }
                } else {
                    PFCellActionView.PFCellActionListener listener = PFLikeButton.access$getActionHandler$p(PFLikeButton.this);
                    if (listener != null) {
                        listener.onUnlike(context, action);
                    }
                }
                // Redrawing with toggled true changes the count by one in the same direction as
                // the new active flag set above.
                PFLikeButton.access$refreshLike(PFLikeButton.this, true);
            }
        };
    }

    public PFLikeButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}

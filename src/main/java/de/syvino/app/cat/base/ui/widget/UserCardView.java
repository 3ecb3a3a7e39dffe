/*
 * Shows a user as a card with a square avatar, a two-line name and a follow button, stacked top to
 * bottom and each centred horizontally. The children are created in code, and bind fills them from
 * a UserEntity and the session. onMeasure and onLayout use the same spacing sums, so the measured
 * height matches where the children are placed. The follow button takes part in both passes only
 * while VISIBLE, which depends on the follow policy and on whether the user is the current one.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.drawable3.DimenRes;

/**
 * Simple view for displaying a user card with an avatar and a name
 */
public final class UserCardView extends ViewGroup implements Bindable<UserEntity, UserCardView.UserCardCallbacks> {
    public interface UserCardCallbacks extends FollowButton.OnFollowClickListener {
    }

    private final UserImageView avatarView;
    private final TextView nameView;
    private final FollowButton followButton;
    /**
     * Field initializers run right after the super constructor, so the resources are available
     * here; spacingLarge is also the avatar's side length.
     */
    private final int spacingSmall = getResources().getDimensionPixelSize(DimenRes.material_keyline_1);
    private final int spacingLarge = getResources().getDimensionPixelSize(DimenRes.material_keyline_4);
    /**
     * Stays null until setFollowPolicy is called, and bind treats null as not allowing follow.
     */
    private FollowPolicy followPolicy;

    /**
     * Policy controlling if the user can follow or not.
     */
    public interface FollowPolicy {
        boolean canFollow();
    }

    public UserCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.avatarView = new UserImageView(context);
        this.nameView = new TextView(context);
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);
        this.nameView.setMaxLines(2);
        this.nameView.setMinLines(2);
        this.nameView.setTextSize(14);
        this.nameView.setTextColor(ContextUtils.getColor(context, android.R.color.white));
        this.nameView.setShadowLayer(1, 0, 1, ContextUtils.getColor(context, android.R.color.black));
        this.nameView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.followButton = new FollowButton(context);
        addView(this.avatarView);
        addView(this.nameView);
        addView(this.followButton);
    }

    @Override
    public void bind(BindingContext<? extends UserEntity, ? extends UserCardCallbacks> bindingContext) {
        UserEntity data = bindingContext.getData();
        // The avatar is sized by spacingLarge, matching the exact square it gets in onMeasure.
        this.avatarView.bindActor(data, bindingContext.getView().getPicasso(), Rendition.RenditionSize.ICON, this.spacingLarge);
        this.nameView.setText(data.getDisplayName());
        this.followButton.bind(new UserCardData(bindingContext, data));
        FollowButton follow = this.followButton;
        FollowPolicy followPolicy = this.followPolicy;
        // The state passed is true only when a policy exists, allows following and the bound user
        // is not the current user; with no policy it is always false.
        ViewUtils.setVisibilityState(follow, (followPolicy != null ? followPolicy.canFollow() : false) && !bindingContext.getData().isMe(), false);
    }

    /**
     * Nothing is reset here; every bind overwrites the avatar, name and button state.
     */
    @Override
    public void clear() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With spacingSmall 16, avatar 72, name 40 and button 48, the avatar spans 32 to 104, the
        // name 128 to 168 and the button 192 to 240, leaving 32 below within the measured 272.
        int top = this.spacingSmall * 2;
        int avatarLeft = (getMeasuredWidth() - this.avatarView.getMeasuredWidth()) / 2;
        this.avatarView.layout(avatarLeft, top, this.avatarView.getMeasuredWidth() + avatarLeft, this.avatarView.getMeasuredHeight() + top);
        int nameTop = top + this.avatarView.getMeasuredHeight() + this.spacingSmall + (this.spacingSmall / 2);
        int nameLeft = (getMeasuredWidth() - this.nameView.getMeasuredWidth()) / 2;
        this.nameView.layout(nameLeft, nameTop, this.nameView.getMeasuredWidth() + nameLeft, this.nameView.getMeasuredHeight() + nameTop);
        int followTop = nameTop + this.nameView.getMeasuredHeight() + this.spacingSmall + (this.spacingSmall / 2);
        // The button is measured only when visible, so its measured size is stale otherwise.
        if (this.followButton.getVisibility() == View.VISIBLE) {
            int followLeft = (getMeasuredWidth() - this.followButton.getMeasuredWidth()) / 2;
            this.followButton.layout(followLeft, followTop, this.followButton.getMeasuredWidth() + followLeft, this.followButton.getMeasuredHeight() + followTop);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        this.avatarView.measure(View.MeasureSpec.makeMeasureSpec(this.spacingLarge, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.spacingLarge, View.MeasureSpec.EXACTLY));
        // The name gets the full width minus one small spacing, and the button gets the same width
        // as its upper bound.
        int contentWidth = size - this.spacingSmall;
        // The name takes the height of its two lines.
        this.nameView.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The sum is top gap 2s, avatar, gap s + s/2, name, then bottom gap 2s; with s 16 it is
        // 32+72+24+40+32 = 200. s/2 is integer division, so s 15 gives a gap of 22.
        int measuredHeight = (this.spacingSmall * 2) + this.spacingLarge + this.spacingSmall + (this.spacingSmall / 2) + this.nameView.getMeasuredHeight() + (this.spacingSmall * 2);
        if (this.followButton.getVisibility() == View.VISIBLE) {
            // The button may be narrower than the name, but no wider.
            this.followButton.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Adds the same gap plus the button height, so 24 + 48 turns 200 into 272.
            measuredHeight += this.spacingSmall + (this.spacingSmall / 2) + this.followButton.getMeasuredHeight();
        }
        setMeasuredDimension(size, measuredHeight);
    }

    /**
     * The policy must not be null, because canFollow is called on it directly. This sets
     * visibility from the policy alone, and bind later also takes the current-user check into
     * account.
     */
    public final void setFollowPolicy(FollowPolicy followPolicy) {
        this.followPolicy = followPolicy;
        this.followButton.setVisibility(followPolicy.canFollow() ? View.VISIBLE : View.GONE);
    }
}

/*
 * A horizontal action row for one entity: like, comment-count, share and overflow-menu icons run
 * left to right, and a follow text button sits at the right edge. bind checks which of Likeable,
 * Commentable and Shareable the entity implements, shows or hides the matching icons, and attaches
 * listeners that forward clicks to the ActionBarListener of the binding context; clear zeroes the
 * counts and swaps in listeners that ignore clicks. setState merges partial options into the
 * stored state and applies visibility and text at once. bind also reads that stored state for
 * comment and follow visibility, so it matters whether setState ran first. onMeasure gives the
 * icons fixed 20dp sizes and the text whatever width is left, and onLayout places the children
 * using those measurements.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.data.entity.Commentable;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.DrawableResources;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.drawable3.Style;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionBarItemView extends ViewGroup implements Bindable<Entity, ActionBarItemView.ActionBarListener> {
    /**
     * Merged result of every setState call so far; null until the first call, in which case bind
     * treats the comment icon as visible and the follow button as hidden.
     */
    private ActionBarItemOptions state;
    /**
     * 8dp in pixels; every horizontal gap in measure and layout is a multiple of it.
     */
    private final int padding;

    private final LikeView likeView;
    private final CountedIconView commentView;
    private final DimmingImageView shareView;
    private final DimmingImageView menuView;
    /**
     * The follow button; it starts hidden and is shown only through setState or bind, and it is
     * always placed against the right edge.
     */
    private final TextView textView;

    /**
     * Forwards a comment-icon click to the binding context's callbacks; bind creates it only for
     * Commentable entities, so the cast of the captured entity holds.
     */
    final class OnCommentClick implements View.OnClickListener {
        final Bindable.BindingContext $viewUpdate$inlined;
        final Entity $data$inlined;

        OnCommentClick(Bindable.BindingContext viewUpdate, Entity entity) {
            $viewUpdate$inlined = viewUpdate;
            $data$inlined = entity;
        }

        @Override
        public final void onClick(View view) {
            ((ActionBarListener) $viewUpdate$inlined.getCallbacks()).onCommentClick(ActionBarItemView.this, (Commentable) $data$inlined);
        }
    }

    /**
     * Forwards a share-icon click; bind creates it only for Shareable entities, so the cast holds.
     */
    final class OnShareClick implements View.OnClickListener {
        final Bindable.BindingContext $viewUpdate$inlined;
        final Entity $data$inlined;

        OnShareClick(Bindable.BindingContext viewUpdate, Entity entity) {
            $viewUpdate$inlined = viewUpdate;
            $data$inlined = entity;
        }

        @Override
        public final void onClick(View view) {
            ((ActionBarListener) $viewUpdate$inlined.getCallbacks()).onShareClick(ActionBarItemView.this, (Shareable) $data$inlined);
        }
    }

    /**
     * Forwards a menu click and passes the menu icon as well as this row, so the listener receives
     * the exact view that was tapped.
     */
    final class OnMenuClick implements View.OnClickListener {
        final Bindable.BindingContext $viewUpdate$inlined;
        final Entity $data$inlined;

        OnMenuClick(Bindable.BindingContext viewUpdate, Entity entity) {
            $viewUpdate$inlined = viewUpdate;
            $data$inlined = entity;
        }

        @Override
        public final void onClick(View view) {
            ((ActionBarListener) $viewUpdate$inlined.getCallbacks()).onMenuClick(ActionBarItemView.this, ActionBarItemView.access$getMenuView$p(ActionBarItemView.this), $data$inlined);
        }
    }

    /**
     * Forwards a follow click, passing the follow text view rather than this row.
     */
    final class OnFollowClick implements View.OnClickListener {
        final Bindable.BindingContext $viewUpdate$inlined;
        final Entity $data$inlined;

        OnFollowClick(Bindable.BindingContext viewUpdate, Entity entity) {
            $viewUpdate$inlined = viewUpdate;
            $data$inlined = entity;
        }

        @Override
        public final void onClick(View view) {
            ((ActionBarListener) $viewUpdate$inlined.getCallbacks()).onFollowClick(ActionBarItemView.access$getTextView$p(ActionBarItemView.this), $data$inlined);
        }
    }

    /**
     * Partial options: a null return means the value is unspecified, and setState then keeps the
     * earlier value for it.
     */
    public interface ActionBarItemOptions {
        String getText();

        Boolean isCommentVisible();

        Boolean isFollowVisible();

        Boolean isMenuVisible();
    }

    /**
     * Like clicks arrive through the inherited LikeView.LikeClickListener methods.
     */
    public interface ActionBarListener extends LikeView.LikeClickListener {
        /**
         * Receives the bound entity already cast to Commentable.
         */
        void onCommentClick(ActionBarItemView actionBarItemView, Commentable commentable);

        void onFollowClick(View view, Entity entity);

        void onMenuClick(ActionBarItemView actionBarItemView, View view, Entity entity);

        void onShareClick(ActionBarItemView actionBarItemView, Shareable shareable);
    }

    /**
     * Returns the private state so the options object built in setState can read the previous
     * state.
     */
    public static final ActionBarItemOptions access$getState$p(ActionBarItemView actionBarItemView) {
        return actionBarItemView.state;
    }

    public static final TextView access$getTextView$p(ActionBarItemView actionBarItemView) {
        return actionBarItemView.textView;
    }

    public static final DimmingImageView access$getMenuView$p(ActionBarItemView actionBarItemView) {
        return actionBarItemView.menuView;
    }

    /**
     * Bit 2 of the mask replaces the attribute set with null and bit 4 replaces defStyleAttr with
     * 0; the two-argument constructor passes 4, so it keeps the set and uses style 0.
     */
    public ActionBarItemView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Creates all five children once. Menu and follow start hidden; like, comment and share start
     * visible until bind decides.
     */
    public ActionBarItemView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.padding = (int) ContextUtils.dipToPx(context, 8.0f);
        LikeView likeButton = new LikeView(context, DrawableIds.ic_like_filled, DrawableIds.ic_like);
        likeButton.setClickable(true);
        this.likeView = likeButton;
        CountedIconView commentButton = new CountedIconView(context, DrawableIds.ic_comment, 0, 4, null);
        commentButton.setClickable(true);
        this.commentView = commentButton;
        // Share icon, tinted dark green and scaled to fit inside the 20dp box that onMeasure
        // assigns.
        DimmingImageView dimmingImageView = new DimmingImageView(context, null, 0, 6, null);
        ImageView imageView = dimmingImageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageDrawable(context.getDrawable(DrawableResources.ic_share));
        imageView.setImageTintList(ColorStateList.valueOf(ContextUtils.getColor(context, ColorResources.darkGreen)));
        this.shareView = dimmingImageView;
        DimmingImageView dimmingImageView2 = new DimmingImageView(context, null, 0, 6, null);
        ImageView imageView2 = dimmingImageView2;
        // The overflow menu stays hidden until setState turns it on.
        imageView2.setVisibility(View.GONE);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView2.setImageDrawable(context.getDrawable(DrawableResources.abc_ic_menu_overflow_material));
        imageView2.setImageTintList(ColorStateList.valueOf(ContextUtils.getColor(context, ColorResources.darkGreen)));
        this.menuView = dimmingImageView2;
        // The themed context gives the follow TextView its outlined-button styling.
        Context themedContext = ContextUtils.getThemedContext(context, Style.FollowButtonGreenOutline);
        TextView textView = new TextView(themedContext);
        textView.setVisibility(View.GONE);
        textView.setAllCaps(true);
        this.textView = textView;
        addView(this.likeView);
        addView(this.commentView);
        addView(this.shareView);
        addView(this.menuView);
        addView(this.textView);
    }

    public ActionBarItemView(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    @Override
    public void bind(BindingContext<? extends Entity, ? extends ActionBarListener> bindingContext) {
        Entity data = bindingContext.getData();
        // The like icon is shown only when the entity can be liked; otherwise it is GONE and both
        // measure and layout skip it.
        if (data instanceof Likeable) {
            this.likeView.bind(new DataBoundHolder<>(bindingContext, (Likeable) data));
            this.likeView.setVisibility(View.VISIBLE);
        } else {
            this.likeView.setVisibility(View.GONE);
        }
        // The comment icon is updated only when the stored state does not hide it; with no state
        // or a null value it counts as visible.
        if (data instanceof Commentable) {
            ActionBarItemOptions $receiver = this.state;
            Boolean isCommentVisible = $receiver == null ? null : $receiver.isCommentVisible();
            Object obj = isCommentVisible == null ? Boolean.valueOf(true) : isCommentVisible;
            if (((Boolean) obj).booleanValue()) {
                CountedIconView commentButton = this.commentView;
                // setOnClickListener makes a view clickable, so the earlier clickable flag is
                // saved here and restored after the listener is attached.
                boolean wasClickable = commentButton.isClickable();
                // Shows the entity's comment count, with the first argument set to false.
                this.commentView.setIconState(false, ((Commentable) data).getCommentsCount());
                commentButton.setOnClickListener(new OnCommentClick(bindingContext, data));
                this.commentView.setClickable(wasClickable);
            }
        }
        // Share is shown only for Shareable entities and hidden otherwise.
        if (data instanceof Shareable) {
            this.shareView.setOnClickListener(new OnShareClick(bindingContext, data));
            this.shareView.setVisibility(View.VISIBLE);
        } else {
            this.shareView.setVisibility(View.GONE);
        }
        // The menu listener is attached on every bind; whether the icon appears is decided by
        // setState alone.
        this.menuView.setOnClickListener(new OnMenuClick(bindingContext, data));
        TextView textView = this.textView;
        ActionBarItemOptions $receiver2 = this.state;
        Boolean isFollowVisible = $receiver2 == null ? null : $receiver2.isFollowVisible();
        // The follow button is visible only when the state says so explicitly; null or missing
        // state hides it.
        textView.setVisibility(((Boolean) (isFollowVisible == null ? Boolean.valueOf(false) : isFollowVisible)).booleanValue() ? View.VISIBLE : View.GONE);
        this.textView.setOnClickListener(new OnFollowClick(bindingContext, data));
    }

    @Override
    public void clear() {
        this.likeView.setIconState(false, 0);
        this.commentView.setIconState(false, 0);
        this.likeView.setOnClickListener(LikeResetListener.INSTANCE);
        this.commentView.setOnClickListener(CommentResetListener.INSTANCE);
        this.shareView.setOnClickListener(ShareResetListener.INSTANCE);
        this.textView.setOnClickListener(FollowResetListener.INSTANCE);
    }

    public final void setState(ActionBarItemOptions actionBarItemOptions) {
        // Values missing from the given options fall back to the current state.
        ActionBarItemOptions state = new ActionBarItemOptions() {
            private final Boolean commentVisible;
            private final Boolean followVisible;
            private final Boolean menuVisible;
            private final String text;

            {
                Boolean menuVisible = actionBarItemOptions.isMenuVisible();
                if (menuVisible == null) {
                    // This still returns the state from before this call, because the state field
                    // is replaced only after the new object has been built.
                    ActionBarItemOptions current = ActionBarItemView.access$getState$p(ActionBarItemView.this);
                    menuVisible = current != null ? current.isMenuVisible() : null;
                }
                this.menuVisible = menuVisible;
                Boolean followVisible = actionBarItemOptions.isFollowVisible();
                if (followVisible == null) {
                    ActionBarItemOptions current = ActionBarItemView.access$getState$p(ActionBarItemView.this);
                    followVisible = current != null ? current.isFollowVisible() : null;
                }
                this.followVisible = followVisible;
                String text = actionBarItemOptions.getText();
                if (text == null) {
                    ActionBarItemOptions current = ActionBarItemView.access$getState$p(ActionBarItemView.this);
                    text = current != null ? current.getText() : null;
                }
                this.text = text;
                Boolean commentVisible = actionBarItemOptions.isCommentVisible();
                if (commentVisible == null) {
                    ActionBarItemOptions current = ActionBarItemView.access$getState$p(ActionBarItemView.this);
                    commentVisible = current != null ? current.isCommentVisible() : null;
                }
                this.commentVisible = commentVisible;
            }

            @Override
            public Boolean isCommentVisible() {
                return this.commentVisible;
            }

            @Override
            public Boolean isFollowVisible() {
                return this.followVisible;
            }

            @Override
            public Boolean isMenuVisible() {
                return this.menuVisible;
            }

            @Override
            public String getText() {
                return this.text;
            }
        };
        this.state = state;
        // Each step below changes a view only when the merged value is non-null; a null leaves
        // that view as it is. The variable is reused for comment and follow visibility.
        Boolean isMenuVisible = state.isMenuVisible();
        if (isMenuVisible != null) {
            this.menuView.setVisibility(isMenuVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        isMenuVisible = state.isCommentVisible();
        if (isMenuVisible != null) {
            this.commentView.setVisibility(isMenuVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        isMenuVisible = state.isFollowVisible();
        if (isMenuVisible != null) {
            this.textView.setVisibility(isMenuVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        String text = state.getText();
        if (text != null) {
            this.textView.setText(text);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = this.padding * 2;
        if (this.likeView.getVisibility() != View.GONE) {
            // Centers vertically: in a 48dp row a 20dp icon gets a top of 14dp.
            int childTop = (getMeasuredHeight() - this.likeView.getMeasuredHeight()) / 2;
            LikeView child = this.likeView;
            child.layout(x, childTop, child.getMeasuredWidth() + x, this.likeView.getMeasuredHeight() + childTop);
            x += this.likeView.getMeasuredWidth() + (this.padding * 2);
        }
        if (this.commentView.getVisibility() != View.GONE) {
            int childTop = (getMeasuredHeight() - this.commentView.getMeasuredHeight()) / 2;
            CountedIconView child = this.commentView;
            child.layout(x, childTop, child.getMeasuredWidth() + x, this.commentView.getMeasuredHeight() + childTop);
            x += this.commentView.getMeasuredWidth() + (this.padding * 2);
        }
        if (this.shareView.getVisibility() == View.VISIBLE) {
            int childTop = (getMeasuredHeight() - this.shareView.getMeasuredHeight()) / 2;
            DimmingImageView child = this.shareView;
            child.layout(x, childTop, child.getMeasuredWidth() + x, this.shareView.getMeasuredHeight() + childTop);
            x += this.shareView.getMeasuredWidth() + (this.padding * 2);
        }
        if (this.menuView.getVisibility() != View.GONE) {
            int childTop = (getMeasuredHeight() - this.menuView.getMeasuredHeight()) / 2;
            DimmingImageView child = this.menuView;
            child.layout(x, childTop, child.getMeasuredWidth() + x, this.menuView.getMeasuredHeight() + childTop);
        }
        // The text's right edge sits 2×padding in from the view's right edge. For example, width
        // 1080, padding 16 and text width 200 give a left of 848.
        int textLeft = (getMeasuredWidth() - (this.padding * 2)) - this.textView.getMeasuredWidth();
        int textTop = (getMeasuredHeight() - this.textView.getMeasuredHeight()) / 2;
        TextView child = this.textView;
        child.layout(textLeft, textTop, child.getMeasuredWidth() + textLeft, this.textView.getMeasuredHeight() + textTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size in every mode, and the height is always 48dp.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        Context context = getContext();
        int height = (int) ContextUtils.dipToPx(context, 48.0f);
        context = getContext();
        int iconSize = (int) ContextUtils.dipToPx(context, 20.0f);
        // The like width is unbounded and its height is exactly 20dp.
        this.likeView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        // Comment, share and menu are forced to an exact 20dp square.
        this.commentView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        this.shareView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        this.menuView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        // The text budget starts at the full width minus 8×padding and loses the width of each
        // visible icon, plus extra gaps for share and menu. Example: 1080 − 128 = 952, minus 40
        // (like), 40 (comment), 40+32 (share) and 64+40 (menu) leaves 696.
        int available = size - this.padding * 8;
        if (this.likeView.getVisibility() != View.GONE) {
            available -= this.likeView.getMeasuredWidth();
        }
        if (this.commentView.getVisibility() != View.GONE) {
            available -= this.commentView.getMeasuredWidth();
        }
        if (this.shareView.getVisibility() == View.VISIBLE) {
            available -= this.shareView.getMeasuredWidth() + (this.padding * 2);
        }
        if (this.menuView.getVisibility() != View.GONE) {
            available -= (this.padding * 4) + this.menuView.getMeasuredWidth();
        }
        // The text may be narrower than the budget and at most 48dp tall.
        this.textView.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(size, height);
    }
}

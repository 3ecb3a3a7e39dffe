/*
 * Lays out one review card as a vertical stack: the header, a top separator, the indented details
 * block, optional comments and likes, a bottom separator and the action bar. bind(ReviewItemModel)
 * sets the child options and the clickable flag. bind(BindingContext) then passes the entity and
 * callbacks to the children and wires the details click, so the model bind must come first. Empty
 * comments and likes take no space, and the separators sit inside the gaps at the header's bottom
 * and the action bar's top.
 */
package de.syvino.app.cat.base.ui.widget.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.ActionBarItemView;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.CommentGroupView;
import de.syvino.app.cat.base.ui.widget.LikesView;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.drawable3.ColorIds;

public final class ReviewItemView extends ViewGroup implements Bindable<ReviewEntity, ReviewItemView.ReviewItemListener> {
    /**
     * Base gap of 8dp in pixels, truncated.
     */
    private final int spacing;
    /**
     * At least 1 px: at density 1, 0.5dp truncates to 0, and the max keeps the hairline visible.
     */
    private final int separatorHeight;
    private final ReviewHeaderView ratingView;
    private final View topSeparator;
    private final ReviewDetailsView detailsView;

    private final CommentGroupView commentsView;
    private final LikesView likesView;

    private final View bottomSeparator;
    private final ActionBarItemView actionBar;

    /**
     * Starts false; bind(ReviewItemModel) sets it, and the entity bind reads it.
     */
    private boolean clickable;

    public interface ReviewItemModel extends
            ActionBarItemView.ActionBarItemOptions,
            ReviewDetailsView.ReviewDetailsModel {
        boolean isClickable();
    }

    public final void bind(ReviewItemModel model) {
        actionBar.setState(model);
        detailsView.bindListener(model);
        this.clickable = model.isClickable();
    }

    @Override
    public void bind(BindingContext<? extends ReviewEntity, ? extends ReviewItemListener> bindingContext) {
        ratingView.bind(bindingContext);
        detailsView.bindEntity(bindingContext.getData());
        commentsView.bind(bindingContext);
        likesView.bind(bindingContext);
        actionBar.bind(bindingContext);

        // The listener is replaced or cleared on every bind, so a view bound again to a
        // non-clickable review loses its earlier listener.
        if (clickable) {
            detailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the entity from the bindingContext captured at this bind.
                    bindingContext.getCallbacks().onReviewClick(detailsView, bindingContext.getData());
                }
            });
        } else {
            detailsView.setOnClickListener(null);
        }

        // Bound content can change child heights, so a new layout pass is requested after every
        // bind.
        requestLayout(); // force relayout
    }

    @Override
    public void clear() {
        // NO OP
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height;

        ratingView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        commentsView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        likesView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        actionBar.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Details are narrowed by two gaps on each side to match their x offset of 2 * spacing in
        // onLayout; with width 1080 and spacing 21 the details get 996.
        final int detailsWidth = width - 4 * spacing;
        detailsView.measure(
            View.MeasureSpec.makeMeasureSpec(detailsWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Header, gap, details; comments only when visible and non-empty, and likes only when
        // non-empty, each with a leading gap; then a gap and the action bar. The separators add
        // nothing because they lie within gaps already counted.
        height = ratingView.getMeasuredHeight()
                + spacing
                + detailsView.getMeasuredHeight()
                + ((commentsView.getVisibility() == View.VISIBLE && commentsView.getMeasuredHeight() > 0)
                ? spacing + commentsView.getMeasuredHeight() : 0)
                + (likesView.getMeasuredHeight() > 0
                ? spacing + likesView.getMeasuredHeight() : 0)
                + spacing
                + actionBar.getMeasuredHeight();

        // Separators match the details width and are exactly separatorHeight tall.
        topSeparator.measure(
            View.MeasureSpec.makeMeasureSpec(detailsWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(separatorHeight, View.MeasureSpec.EXACTLY));

        bottomSeparator.measure(
            View.MeasureSpec.makeMeasureSpec(detailsWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(separatorHeight, View.MeasureSpec.EXACTLY));

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;

        ViewUtils.layoutAt(ratingView, 0, y);
        y += ratingView.getMeasuredHeight() + spacing;

        ViewUtils.layoutAt(detailsView, spacing * 2, y);
        y += detailsView.getMeasuredHeight() + spacing;

        // Comments are placed only when visible, while likes are always placed and add no height
        // when empty, matching onMeasure.
        if (commentsView.getVisibility() == View.VISIBLE) {
            ViewUtils.layoutAt(commentsView, 0, y);
            y += (commentsView.getMeasuredHeight() > 0)
                    ? commentsView.getMeasuredHeight() + spacing : 0;
        }

        ViewUtils.layoutAt(likesView, 0, y);
        y += (likesView.getMeasuredHeight() > 0)
                ? likesView.getMeasuredHeight() + spacing : 0;

        ViewUtils.layoutAt(actionBar, 0, y);

        // The separators are placed after the header and the action bar, whose bottom and top
        // edges give their positions.
        ViewUtils.layoutAt(topSeparator, spacing * 2, ratingView.getBottom());
        ViewUtils.layoutAt(bottomSeparator, spacing * 2, actionBar.getTop());
    }



    /**
     * Combines every child's listener interface with the details click, so one callback object can
     * serve the whole card.
     */
    public interface ReviewItemListener extends
            ReviewHeaderView.ReviewActions,
            CommentGroupView.CommentGroupListener,
            LikesView.OnLikeClickListener,
            ActionBarItemView.ActionBarListener {
        void onReviewClick(View target, ReviewEntity entity);
    }

    public ReviewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        spacing = (int) ContextUtils.dipToPx(context, 8f);
        separatorHeight = Math.max(1, (int) ContextUtils.dipToPx(context, 0.5f));
        ratingView = new ReviewHeaderView(context, null, 0);
        this.topSeparator = new View(context);
        this.topSeparator.setBackgroundColor(ContextUtils.getColor(context, ColorIds.seperatorColor));
        detailsView = new ReviewDetailsView(context, null);

        commentsView = new CommentGroupView(context, null);
        likesView = new LikesView(context, null);

        this.bottomSeparator = new View(context);
        this.bottomSeparator.setBackgroundColor(ContextUtils.getColor(context, ColorIds.seperatorColor));
        actionBar = new ActionBarItemView(context, null);

        // The separators are added last, so they are drawn over the other children.
        addView(ratingView);
        addView(detailsView);
        addView(commentsView);
        addView(likesView);
        addView(actionBar);

        addView(topSeparator);
        addView(bottomSeparator);
    }

    public ReviewItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

}

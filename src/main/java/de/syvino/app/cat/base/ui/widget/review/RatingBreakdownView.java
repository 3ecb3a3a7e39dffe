/*
 * Lays out review ratings as rows, each a text label with a RatingView to its right. applyOptions
 * chooses whether bind builds one overall row or one row per rating entry. bind rebuilds both the
 * child views and the rows list, which onMeasure and onLayout then walk. onMeasure fixes each
 * rating at ratingHeight and gives its label at most the width left over. onLayout puts every
 * rating in a shared column just past the widest label. Call applyOptions before bind, because the
 * flag is read only there.
 */
package de.syvino.app.cat.base.ui.widget.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.RatingView;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.res.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class RatingBreakdownView extends ViewGroup {

    /**
     * Read only by bind; false, the default, gives one row per rating entry.
     */
    private boolean overallOnly;
    /**
     * Each pair is a label and its rating view, both also added as children. bind replaces the
     * list as a whole instead of changing it in place.
     */
    private List<Pair<TextView, RatingView>> rows;
    /**
     * 8dp in pixels. Three spacings separate labels from ratings, and half of one separates rows.
     */
    private final int spacing;

    /**
     * 12dp in pixels, the exact height every RatingView is measured to.
     */
    private int ratingHeight;

    // Applies the defaults for the parameters flagged in the mask
    public RatingBreakdownView(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a mask of 6 yields this(context, null, 0); context is always passed
        // through.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Adds both views as children at once, so the returned pair must be kept in rows to be
     * measured and placed. A null rating is drawn as 1.0.
     */
    private final Pair<TextView, RatingView> createRatingRow(String label, Float rating) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(14.0F);
        Context context = getContext();
        textView.setTextColor(ContextUtils.getColor(context, R.color.textColorDark));
        textView.setText(label);
        addView(textView);
        Context context2 = getContext();
        RatingView ratingView = new RatingView(context2);
        ratingView.setRating(rating != null ? rating.floatValue() : 1.0f);
        addView(ratingView);
        return new Pair<>(textView, ratingView);
    }

    public final void bind(ReviewEntity data) {
        // Children and rows are cleared together so no stale row survives a rebind.
        removeAllViews();
        rows = CollectionsKt.emptyList();
        if (overallOnly) {
            List<Pair<TextView, RatingView>> rows = this.rows;
            String string = getResources().getString(R.string.label_rating);
            // A null or non-numeric overall rating is passed on as null.
            String overall = data.getOverallRating();
            // A null from the parse reaches createRatingRow, which then shows a rating of 1.0.
            this.rows = CollectionsKt.plus(rows, createRatingRow(string, overall != null ? StringsKt.toFloatOrNull(overall) : null));
            return;
        }
        // Each entry becomes a row in list order; an unparsable rating string also falls back to
        // 1.0.
        for (ReviewEntity.ReviewEntityTypes.ReviewRating review : data.getRatings()) {
            rows = CollectionsKt.plus(rows, createRatingRow(review.getLabel(), StringsKt.toFloatOrNull(review.getRating())));
        }
    }

    public final void applyOptions(RatingOptions options) {
        Boolean overallOnly = options.isOverallOnly();
        // A null option leaves the current mode unchanged.
        if (overallOnly != null) {
            this.overallOnly = overallOnly.booleanValue();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Find the row with the widest label
        Iterator it = rows.iterator();
        Object next;
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            // A single row is taken without comparing. Ties keep the earlier row because the test
            // below is strict.
            if (it.hasNext()) {
                int max = ((TextView) ((Pair) next).getFirst()).getMeasuredWidth();
                do {
                    Object next2 = it.next();
                    int width = ((TextView) ((Pair) next2).getFirst()).getMeasuredWidth();
                    if (max < width) {
                        next = next2;
                        max = width;
                    }
                } while (it.hasNext());
            }
        }
        Pair widest = (Pair) next;
        TextView first;
        int labelBase;
        if (widest != null && (first = (TextView) widest.getFirst()) != null) {
            labelBase = first.getMeasuredWidth();
        } else {
            labelBase = 0;
        }
        // Example: a widest label of 120 px with spacing 16 px puts every rating at x = 168.
        int labelWidth = labelBase + (this.spacing * 3);
        int top = 0;
        for (Pair<TextView, RatingView> row : this.rows) {
            TextView view = row.component1();
            RatingView ratingView = row.component2();
            ViewUtils.layoutAt(view, 0, top);
            // Centres the rating vertically on its label: a 40 px label and a 24 px rating give an
            // offset of 8.
            ViewUtils.layoutAt(ratingView, labelWidth, ((view.getMeasuredHeight() - ratingView.getMeasuredHeight()) / 2) + top);
            // Row pitch matches onMeasure, so the rows fill exactly the measured height.
            top += view.getMeasuredHeight() + (this.spacing / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (Pair<TextView, RatingView> row : this.rows) {
            TextView view = row.component1();
            RatingView ratingView = row.component2();
            // Ratings are measured first because each label's width limit depends on its rating's
            // measured width.
            ratingView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(this.ratingHeight, View.MeasureSpec.EXACTLY));
            // The label's height under this width limit sets the row height.
            view.measure(View.MeasureSpec.makeMeasureSpec(width - ratingView.getMeasuredWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Half a spacing follows every row, the last included.
            height += view.getMeasuredHeight() + (this.spacing / 2);
        }
        // Takes the full offered width in either mode, but only the summed row heights.
        setMeasuredDimension(width, height);
    }

    public interface RatingOptions {
        Boolean isOverallOnly();
    }

    public RatingBreakdownView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.ratingHeight = (int) ContextUtils.dipToPx(context, 12.0f);
        this.spacing = (int) ContextUtils.dipToPx(context, 8.0f);
        this.rows = CollectionsKt.emptyList();
    }

}

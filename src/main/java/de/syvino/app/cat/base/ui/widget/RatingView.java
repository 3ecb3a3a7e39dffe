/*
 * Draws a row of five square stars whose fill follows a rating from 0 to 5. Each star's edge
 * equals this view's height, and a gap of one sixth of the height separates neighbouring stars.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.ranges.RangesKt;

public final class RatingView extends ViewGroup {
    private final StarView star1;
    private final StarView star2;
    private final StarView star3;
    private final StarView star4;
    private final StarView star5;
    private final StarView[] stars;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        // Must match the margin used in onMeasure so the stars fit within the measured width.
        int margin = height / 6;
        int position = 0;
        for (StarView star : stars) {
            star.layout(position, 0, star.getMeasuredWidth() + position, star.getMeasuredHeight());
            // The next star starts one margin past this star's right edge.
            position = margin + star.getRight();
        }
    }

    public RatingView(Context context) {
        super(context);
        this.star1 = new StarView(context);
        this.star2 = new StarView(context);
        this.star3 = new StarView(context);
        this.star4 = new StarView(context);
        this.star5 = new StarView(context);
        this.stars = new StarView[]{star1, star2, star3, star4, star5};
        addView(this.star1);
        addView(this.star2);
        addView(this.star3);
        addView(this.star4);
        addView(this.star5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int margin = height / 6;
        int totalWidth = 0;
        for (StarView star : stars) {
            // Each star is forced to a square with the height as its edge.
            star.measure(
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
            // Example: a height of 60 gives a margin of 10 and 5 × 70 = 350.
            totalWidth += star.getMeasuredWidth() + margin;
        }
        // Subtracts the trailing margin after the last star: 350 - 10 = 340 in the example.
        setMeasuredDimension(totalWidth - margin, height);
    }

    public final void setRating(float rating) {
        // Each star gets the part of the rating above its index, clamped to 0..1. For example, 3.5
        // gives 1, 1, 1, 0.5 and 0.
        this.star1.setValue(RangesKt.coerceIn(rating - 0f, 0f, 1f));
        this.star2.setValue(RangesKt.coerceIn(rating - 1f, 0f, 1f));
        this.star3.setValue(RangesKt.coerceIn(rating - 2f, 0f, 1f));
        this.star4.setValue(RangesKt.coerceIn(rating - 3f, 0f, 1f));
        this.star5.setValue(RangesKt.coerceIn(rating - 4f, 0f, 1f));
        requestLayout();
    }
}

/*
 * Draws one star as full, empty or half-filled according to a value, by stacking two differently
 * tinted copies of the same star drawable. RatingView sets the value and the star's size.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.DrawableIds;

public final class StarView extends View {
    private int emptyColor;
    private int starColor;
    private Drawable filledDrawable;
    private Drawable emptyDrawable;
    /**
     * Values at or above 1 draw a full star and values at or below 0 an empty one. Anything in
     * between draws exactly half a star.
     */
    private float value;

    public final float getValue() {
        return this.value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.value >= 1.0f) {
            this.filledDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            this.filledDrawable.draw(canvas);
        } else if (this.value <= 0.0f || this.value >= 1.0f) {
            this.emptyDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            this.emptyDrawable.draw(canvas);
        } else {
            // Partial values are drawn as a half star.
            this.emptyDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            this.emptyDrawable.draw(canvas);
            // Saving before clipping lets restoreToCount remove the half-width clip, so later
            // drawing is not cut.
            int clip = canvas.save();
            canvas.clipRect(0, 0, canvas.getWidth() / 2, canvas.getHeight());
            this.filledDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            this.filledDrawable.draw(canvas);
            canvas.restoreToCount(clip);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Dims the star to half opacity while it is pressed.
        setAlpha(pressed ? 0.5f : 1.0f);
    }

    public StarView(Context context) {
        super(context);
        this.starColor = ContextUtils.getColor(context, ColorIds.mustardYellow);
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource, including the empty copy below.
        Drawable starDrawable = context.getDrawable(DrawableIds.ic_star_white).mutate();
        starDrawable.setColorFilter(this.starColor, PorterDuff.Mode.SRC_ATOP);
        this.filledDrawable = starDrawable;
        this.emptyColor = ContextUtils.getColor(context, ColorIds.textColorLight);
        Drawable emptyStarDrawable = context.getDrawable(DrawableIds.ic_star_white).mutate();
        emptyStarDrawable.setColorFilter(this.emptyColor, PorterDuff.Mode.SRC_ATOP);
        this.emptyDrawable = emptyStarDrawable;
        // Clears the skip-drawing flag so that onDraw is called.
        setWillNotDraw(false);
    }

    public final void setValue(float value) {
        // An equal value skips the redraw.
        if (this.value == value) {
            return;
        }
        this.value = value;
        invalidate();
    }
}

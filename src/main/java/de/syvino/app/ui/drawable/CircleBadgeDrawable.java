/*
 * Draws a filled disc with a thin white ring and centred white text, all sized from the drawable's
 * bounds. One strokePaint serves both ring and text, so draw resets its stroke width between them;
 * alpha and colour filter go to both paints.
 */
package de.syvino.app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CircleBadgeDrawable extends Drawable {
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();

    private String text = "";
    /**
     * Must not be null, because draw reads text.length().
     */
    public final void setText(String value) {
        this.text = value;
    }

    private final Rect textBounds = new Rect();

    public CircleBadgeDrawable() {
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.rgb(0, 114, 99));

        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = (float) getBounds().width() / 2.0f;
        canvas.drawCircle(radius, radius, radius, this.fillPaint);
        // A 2-unit stroke centred on radius minus 1 covers radius−2 to radius, so the ring stays
        // inside the disc rather than spilling past the bounds.
        this.strokePaint.setStrokeWidth(2.0f);
        canvas.drawCircle(radius, radius, radius - 1.0f, this.strokePaint);
        this.strokePaint.setStrokeWidth(0.0f);
        float textSizeY = (float) getBounds().height() / 2.0f;
        // Text size is 95% of half the height; for 40×40 bounds, radius and textSizeY are 20 and
        // the size is 19.
        this.strokePaint.setTextSize(0.95f * textSizeY);
        this.strokePaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        // Subtracting the glyphs' exact centre puts their visual middle on (radius, textSizeY)
        // rather than on the baseline.
        canvas.drawText(this.text, radius - this.textBounds.exactCenterX(), textSizeY - this.textBounds.exactCenterY(), this.strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.fillPaint.setColorFilter(cf);
        this.strokePaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

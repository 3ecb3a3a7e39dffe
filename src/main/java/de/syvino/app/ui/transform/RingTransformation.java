/*
 * Picasso transformation that makes a square bitmap whose side is the source's shorter edge. It
 * first paints a semi-transparent white filled disc, inset by half the stroke width, and then
 * draws the source over it from the top-left corner. The source bitmap is recycled and the new
 * bitmap is returned. The cache key combines color, stroke width and the paint's alpha.
 */
package de.syvino.app.ui.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public final class RingTransformation implements Transformation {
    private final Paint paint;
    private final float strokeWidth;
    private final int color;
    private final RectF bounds;

    public RingTransformation(int color, float strokeWidth, float alpha) {
        this.color = color;
        this.strokeWidth = strokeWidth;

        // This rectangle is reused by every transform call instead of allocating a new one.
        bounds = new RectF();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setPathEffect(new CornerPathEffect(10f));
        paint.setAntiAlias(true);
        // Alpha is a 0 to 1 fraction scaled to 0 to 255 and truncated; for example, 0.1 gives 25.
        paint.setAlpha((int) (255 * alpha));
        this.paint = paint;

    }

    // Uses the default alpha of 0.1
    public RingTransformation(int color, float strokeWidth) {
        this(color, strokeWidth, 0.1f);
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        Bitmap output = Bitmap.createBitmap(size, size, bitmap.getConfig());

        Canvas canvas = new Canvas(output);

        // The shape is inset by half the stroke; for example, a size of 100 with a stroke of 4
        // gives bounds from 2 to 98.
        float half = strokeWidth / 2f;
        bounds.set(
                half,
                half,
                canvas.getWidth() - half,
                canvas.getHeight() - half
        );

        // useCenter set to true with a FILL paint draws a complete filled disc.
        canvas.drawArc(bounds, 0, 360f, true, paint);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        // Picasso expects the input to be recycled when a different bitmap is returned, so the
        // input must not be used after this.
        bitmap.recycle();

        return output;

    }

    @Override
    public String key() {
        // Picasso caches results by this key; for example, color 255, stroke 4.0 and alpha 0.1
        // give ring-#255-4.0-25.
        return "ring-#" + color + "-" + strokeWidth + "-" + paint.getAlpha();
    }

}

/*
 * Picasso transformation that center-crops the image to a square. It draws that square as an
 * anti-aliased circle, through a bitmap shader, onto a new bitmap of the same size.
 */
package de.syvino.app.ui.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class RoundedTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Offsets center the crop; for example, a 300x200 image gives size 200, x 50 and y 0.
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);

        Bitmap output = Bitmap.createBitmap(size, size, bitmap.getConfig());

        Canvas canvas = new Canvas(output);

        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float radius = size / 2f;
        // The radius is reduced to 97.5 percent of half the size; for example, a size of 200 draws
        // radius 97.5 around center 100.
        canvas.drawCircle(radius, radius, radius * .975f, paint);

        // Both the source and the intermediate square are recycled, and only the output is
        // returned.
        bitmap.recycle();
        squaredBitmap.recycle();

        return output;

    }

    @Override
    public String key() {
        // The key is constant because the result depends only on the input image.
        return "rounded";
    }
}

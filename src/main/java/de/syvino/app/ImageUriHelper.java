/*
 * Shrinks an image Uri through Glide to fit 2160x2160, saves the decoded bitmap as a full-quality
 * JPEG temporary file in the app cache, and reports that file's Uri through a callback.
 * loadResizedUri starts the load, and the ResizeTarget it creates calls bitmapToUri once the
 * bitmap arrives. A null source Uri skips Glide and yields a null callback.
 */
package de.syvino.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class ImageUriHelper {
    public static final ImageUriHelper instance = new ImageUriHelper();
    private ImageUriHelper() {
    }
    public static final Uri bitmapToUri(ImageUriHelper helper, Context context, Bitmap bitmap) {
        return helper.writeBitmapToCache(context, bitmap);
    }
    // Stores the bitmap as a JPEG in the cache directory; returns null if writing fails.
    private Uri writeBitmapToCache(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            // createTempFile puts a unique part between prefix and suffix, so each call makes a
            // new file; nothing here deletes them.
            File tempFile = File.createTempFile("photocapture", ".jpg", context.getCacheDir());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the JPEG maximum, and the whole encoding is held in memory before
            // writing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] ba = bytes.toByteArray();
            if (tempFile != null) {
                FilesKt.writeBytes(tempFile, ba);
            }
            uri = Uri.fromFile(tempFile);
        }
        catch (IOException e) {
            // On failure uri stays null, which makes ResizeTarget fall back to the source Uri.
            String str = "AAABB getImageUri.e: " + e.getMessage();
            System.out.println(str);
        }
        return uri;
    }
    // Loads the image scaled to at most 2160x2160 and hands the Uri of a cached copy to the callback.
    public final void loadResizedUri(Context context, Uri uri, Function1<? super Uri, Unit> callback) {
        if (uri == null) {
            callback.invoke(null);
            return;
        }
        RequestBuilder<Bitmap> r = Glide.with(context).asBitmap();
        r.load(uri);
        // The callback runs from ResizeTarget, which passes the source Uri on if loading fails.
        r.apply(new RequestOptions().override(2160, 2160)).into(new ResizeTarget(callback, context, uri));
    }
}

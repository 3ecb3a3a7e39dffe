package de.syvino.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class ResizeTarget extends CustomTarget<Bitmap> {
    final Function1 callback;
    final Context context;
    final Uri fallbackUri;
    ResizeTarget(Function1 callback, Context context, Uri fallbackUri) {
        this.callback = callback;
        this.context = context;
        this.fallbackUri = fallbackUri;
    }
    /**
     * No bitmap reference is kept, so nothing has to be released when Glide clears the target.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
    // The source could not be loaded, so the original Uri is passed on unresized.
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        this.callback.invoke(this.fallbackUri);
    }
    // Passes the cached copy's Uri on, or the original Uri if the copy could not be written.
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Function1 h = this.callback;
        ImageUriHelper imageUriHelper = ImageUriHelper.instance;
        Context context = this.context;
        // Glide calls this on the main thread, so the JPEG is written there.
        Uri ru = ImageUriHelper.bitmapToUri(imageUriHelper, context, resource);
        if (ru == null) {
            // The callback still gets a usable Uri, the unresized source image.
            ru = this.fallbackUri;
        }
        h.invoke(ru);
    }
}

/*
 * Builds a lazy Observable that fetches an image through Picasso synchronously and writes it to
 * the given file as WebP at quality 90. It then emits the file and completes, or emits the error
 * instead. Nothing runs until subscription, and each subscriber repeats the fetch and the write.
 */
package de.syvino.app.image.webp;

import android.graphics.Bitmap;

import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public final class WebpSaver {

    public static final Observable<File> saveWebP(final RequestCreator picasso, final File file) {
        Timber.d("Picasso.saveWebP()");

        Observable<File> observable = Observable.create(new Action1() {
            @Override
            public final void call(Object value) {
                this.call((Emitter) value);
            }

            public final void call(Emitter emitter) {
                // Opening the stream first creates or truncates the file, so a failed fetch can
                // leave an empty file behind.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // RequestCreator.get() blocks during the download, so subscribers must run
                    // this off the main thread.
                    Bitmap bitmap = picasso.get();
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
                    bitmap.compress(format, 90, out);
                    out.close();
                    emitter.onNext(file);
                    emitter.onCompleted();
                } catch (Throwable error) {
                    Timber.e("Picasso.saveWebP().catch: ", error.getMessage());
                    emitter.onError(error);
                }
            }
        }, Emitter.BackpressureMode.LATEST);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create({ emit\u2026.BackpressureMode.LATEST)");
        return observable;
    }

}

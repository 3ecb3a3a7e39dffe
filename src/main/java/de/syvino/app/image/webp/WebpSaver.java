package de.syvino.app.image.webp;

import android.graphics.Bitmap;

import com.squareup.picasso.RequestCreator;

import j.a0.d.k_2;

import java.io.File;
import java.io.FileOutputStream;

import p.c;
import p.e_2;
import p.o.b;

public final class WebpSaver {

    /**
     * Emits the written file once and completes; any failure reaches the subscriber as an error.
     */
    public static final e_2<File> saveWebP(final RequestCreator picasso, final File file) {
        q.a.a.a("Picasso.saveWebP()");

        e_2<File> observable = e_2.g(new b() {
            @Override
            public final void call(Object value) {
                // Untyped entry point; casts to the typed overload below.
                this.call((c) value);
            }

            public final void call(c emitter) {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // Picasso loads synchronously here and rejects calls on the main thread, so
                    // subscribe off it.
                    Bitmap bitmap = picasso.get();
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
                    bitmap.compress(format, 90, out);
                    out.close();
                    emitter.onNext(file);
                    emitter.onCompleted();
                } catch (Throwable error) {
                    q.a.a.c("Picasso.saveWebP().catch: ", error.getMessage());
                    emitter.onError(error);
                }
            }
        }, c.a.LATEST);
        k_2.b(observable, "Observable.create({ emit\u2026.BackpressureMode.LATEST)");
        return observable;
    }

}

package de.syvino.app.schedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class MainThreadKt {

    /**
     * Moves downstream emissions onto the Android main thread; upstream work stays on its own
     * scheduler.
     */
    public static final <T> Observable<T> observeOnMain(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Shared rx error callback that ignores the throwable; the golf club subscription uses it as its
 * error handler.
 */
package de.syvino.app.common.session;

import rx.functions.Action1;

final class NoOpErrorHandler<T> implements Action1<Throwable> {
    public static final NoOpErrorHandler instance = new NoOpErrorHandler<>();

    @Override
    public final void call(Throwable throwable) {
    }
}

/*
 * Shared rx error callback that ignores the throwable it receives, giving subscriptions an error
 * handler that does nothing.
 */
package de.syvino.app.common.session;

import rx.functions.Action1;

final class NoOpErrorAction<T> implements Action1<Throwable> {
    public static final NoOpErrorAction instance = new NoOpErrorAction<>();

    @Override
    public final void call(Throwable throwable) {
    }
}

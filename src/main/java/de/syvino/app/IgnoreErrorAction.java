/*
 * Error callback for Rx subscriptions that silently discards every throwable it receives.
 */
package de.syvino.app;

import rx.functions.Action1;

final class IgnoreErrorAction<T> implements Action1<Throwable> {

    public static final IgnoreErrorAction instance = new IgnoreErrorAction();

    @Override
    public final void call(Throwable throwable) {
    }
}

/*
 * Wraps another Cancellable so that a callback runs only after a cancel call that the wrapped
 * object reports as successful; the delegate's result is passed back unchanged.
 */
package de.syvino.app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackCancellable implements Cancellable {
    private final Cancellable delegate;
    private final Function0<Unit> onCancelled;

    public CallbackCancellable(Cancellable delegate, Function0<Unit> onCancelled) {
        this.delegate = delegate;
        this.onCancelled = onCancelled;
    }

    @Override
    public boolean cancel() {
        boolean cancelled = delegate.cancel();
        // A false result from the delegate skips the callback.
        if (cancelled) {
            onCancelled.invoke();
        }
        return cancelled;
    }
}

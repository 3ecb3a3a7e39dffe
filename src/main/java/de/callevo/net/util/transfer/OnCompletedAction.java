/*
 * Adapts a Kotlin no-argument function to an RxJava Action0; call runs the function and discards
 * its return value.
 */
package de.callevo.net.util.transfer;

import kotlin.jvm.functions.Function0;

import rx.functions.Action0;

final class OnCompletedAction implements Action0 {

    private final Function0 action;

    OnCompletedAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void call() {
        action.invoke();
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Action1, passing each item unchecked through
 * raw types and discarding the function's result.
 */
package de.callevo.net.util.transfer;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

@SuppressWarnings({"rawtypes", "unchecked"})
final class OnNextAction implements Action1 {

    private final Function1 action;

    OnNextAction(Function1 action) {
        this.action = action;
    }

    @Override
    public final void call(Object job) {
        action.invoke(job);
    }
}

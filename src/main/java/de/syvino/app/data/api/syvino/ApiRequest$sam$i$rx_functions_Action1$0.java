/*
 * Adapts a Kotlin one-argument function to an RxJava Action1: call hands each value to the wrapped
 * function and drops its result.
 */
package de.syvino.app.data.api.syvino;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class ApiRequest$sam$i$rx_functions_Action1$0 implements Action1 {
    private final Function1 function;

    public ApiRequest$sam$i$rx_functions_Action1$0(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void call(Object o) {
        this.function.invoke(o);
    }
}

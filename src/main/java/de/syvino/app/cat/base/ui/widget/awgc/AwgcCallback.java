/*
 * Hands an AWGC response, unchanged, to a caller-supplied one-argument callback, so fetchAwgc can
 * pass a typed result without storing it in the widget data.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGC;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Forwards the loaded AWGC to the caller's callback.
final class AwgcCallback extends Lambda implements Function1 {
    final Function1 $callback;

    AwgcCallback(Function1 callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        // The generic entry point casts its argument to AWGC and returns Unit, so a response of
        // any other type fails with a ClassCastException.
        invoke((AWGC) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AWGC awgc) {
        this.$callback.invoke(awgc);
    }
}

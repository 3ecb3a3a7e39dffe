/*
 * Implements ErrorHandler by doing nothing: the constructor ignores its context and handleError
 * discards both arguments.
 */
package de.syvino.app.errors;

import android.content.Context;

public final class NoOpErrorHandler implements ErrorHandler {

    public NoOpErrorHandler(Context context) {
    }

    @Override
    public void handleError(final Throwable throwable, final ErrorHandlerCallback callback) {
    }
}

/*
 * Handles 401 responses by building an UnauthorizedResponseError from the body's error field,
 * passing it to the onUnauthorized callback, and then returning it. The callback therefore sees
 * every 401 this handler turns into an error. If parsing throws IOException, the callback does not
 * run and null is returned. The mask constructor lets callers omit the callback, in which case one
 * that does nothing is used.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.error.UnauthorizedResponseError;

import com.squareup.moshi.Moshi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Handles a 401 response code.
 */
public final class UnauthorizedResponseErrorHandler extends ErrorMessageResponseHandler {

    private final Function1<UnauthorizedResponseError, Unit> onUnauthorized;

    @SuppressWarnings("unchecked")
    public UnauthorizedResponseErrorHandler(Moshi moshi, Function1<? super UnauthorizedResponseError, Unit> onUnauthorized) {
        super(moshi);
        // The unchecked cast narrows the wildcard type so the field can be invoked with an
        // UnauthorizedResponseError. Any function accepting a supertype of
        // UnauthorizedResponseError also accepts that argument.
        this.onUnauthorized = (Function1<UnauthorizedResponseError, Unit>) onUnauthorized;
    }

    public final Function1<UnauthorizedResponseError, Unit> getOnUnauthorized() {
        return onUnauthorized;
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody responseBody) {
        if (statusCode == 401) {
            try {
                UnauthorizedResponseError unauthorizedResponseError = new UnauthorizedResponseError(super.getErrorMessage(responseBody));
                // The callback runs synchronously before the return. Any runtime exception it
                // throws escapes handleResponseError, and the error is then not returned.
                this.onUnauthorized.invoke(unauthorizedResponseError);
                return unauthorizedResponseError;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    // Bit 1 of mask selects the no-op default callback.
    public UnauthorizedResponseErrorHandler(Moshi moshi, Function1 onUnauthorized, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 2 discards the passed onUnauthorized and installs a callback that just
        // returns Unit.INSTANCE, while mask 0 keeps the callback that was passed.
        this(moshi, (mask & 2) != 0 ? new Function1<UnauthorizedResponseError, Unit>() {
            @Override
            public Unit invoke(UnauthorizedResponseError unauthorizedResponseError) {
                return Unit.INSTANCE;
            }
        } : onUnauthorized);
    }
}

/*
 * Server exception typed SERVER_ERROR with status 500. With mask bit 1 set, as the no-argument
 * constructor does, the message is replaced by "Internal Server Error"; otherwise the supplied
 * text is used.
 */
package de.syvino.app.data.api.syvino.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InternalServerErrorResponseError extends ServerError {
    public InternalServerErrorResponseError(String errorMessage) {
        super(Type.SERVER_ERROR, 500, errorMessage);
    }

    public InternalServerErrorResponseError(String errorMessage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "Internal Server Error" : errorMessage);
    }

    public InternalServerErrorResponseError() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}

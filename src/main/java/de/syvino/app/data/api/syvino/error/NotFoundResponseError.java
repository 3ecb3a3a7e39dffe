/*
 * Client exception typed NOT_FOUND with status 404. When bit 1 of the mask is set, the mask
 * constructor ignores the message and uses "Not Found", which the no-argument constructor always
 * does.
 */
package de.syvino.app.data.api.syvino.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class NotFoundResponseError extends ClientError {
    public NotFoundResponseError(String errorMessage) {
        super(Type.NOT_FOUND, 404, errorMessage);
    }

    public NotFoundResponseError(String errorMessage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "Not Found" : errorMessage);
    }

    public NotFoundResponseError() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}

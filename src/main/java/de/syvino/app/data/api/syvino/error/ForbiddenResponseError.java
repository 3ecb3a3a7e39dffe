/*
 * Client exception typed FORBIDDEN with status 403. The no-argument constructor passes mask 1, so
 * the message becomes "Forbidden"; a mask without bit 1 keeps the given message.
 */
package de.syvino.app.data.api.syvino.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ForbiddenResponseError extends ClientError {
    public ForbiddenResponseError(String errorMessage) {
        super(Type.FORBIDDEN, 403, errorMessage);
    }

    public ForbiddenResponseError(String errorMessage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "Forbidden" : errorMessage);
    }

    public ForbiddenResponseError() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}

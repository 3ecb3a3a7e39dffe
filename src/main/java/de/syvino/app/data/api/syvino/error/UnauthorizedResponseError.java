/*
 * Client exception typed UNAUTHORIZED with status 401. The class is not final, so
 * InvalidClientResponseError can extend it. Mask bit 1 replaces the message with "Not Authorized",
 * as the no-argument constructor does.
 */
package de.syvino.app.data.api.syvino.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class UnauthorizedResponseError extends ClientError {
    public UnauthorizedResponseError(String errorMessage) {
        super(Type.UNAUTHORIZED, 401, errorMessage);
    }

    public UnauthorizedResponseError(String errorMessage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "Not Authorized" : errorMessage);
    }

    public UnauthorizedResponseError() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}

/*
 * Server-side exception that is always typed GATEWAY_ERROR with status 502. The no-argument
 * constructor routes through the mask constructor with mask 1, which replaces the message with
 * "Bad Gateway".
 */
package de.syvino.app.data.api.syvino.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BadGatewayResponseError extends ServerError {
    public BadGatewayResponseError(String errorMessage) {
        super(Type.GATEWAY_ERROR, 502, errorMessage);
    }

    /**
     * When bit 1 of mask is set, errorMessage is ignored: mask 1 with null gives "Bad Gateway",
     * while mask 0 keeps the text that was passed.
     */
    public BadGatewayResponseError(String errorMessage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "Bad Gateway" : errorMessage);
    }

    public BadGatewayResponseError() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}

/*
 * Fallback exception typed UNKNOWN that keeps whatever status code and message the caller passes.
 */
package de.syvino.app.data.api.syvino.error;

public final class UnknownResponseError extends SyviNoApiErrorResponse {
    public UnknownResponseError(int statusCode, String errorMessage) {
        super(Type.UNKNOWN, statusCode, errorMessage);
    }
}

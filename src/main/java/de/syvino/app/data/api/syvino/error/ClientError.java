/*
 * Abstract base shared by the client-side error types; it only forwards type, status code and
 * message to SyviNoApiErrorResponse.
 */
package de.syvino.app.data.api.syvino.error;

public abstract class ClientError extends SyviNoApiErrorResponse {

    public ClientError(Type type, int statusCode, String errorMessage) {
        super(type, statusCode, errorMessage);
    }
}

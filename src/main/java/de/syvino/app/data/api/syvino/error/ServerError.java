/*
 * Abstract base for the server-side error types; it forwards type, status code and message
 * unchanged.
 */
package de.syvino.app.data.api.syvino.error;

public abstract class ServerError extends SyviNoApiErrorResponse {

    public ServerError(Type type, int statusCode, String errorMessage) {
        super(type, statusCode, errorMessage);
    }
}

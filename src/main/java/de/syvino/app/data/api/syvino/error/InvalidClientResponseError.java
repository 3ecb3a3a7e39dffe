/*
 * An unauthorized 401 error fixed to the message "invalid_client" and marked as an OAuthError.
 */
package de.syvino.app.data.api.syvino.error;

public final class InvalidClientResponseError extends UnauthorizedResponseError implements OAuthError {
    public InvalidClientResponseError() {
        super("invalid_client");
    }
}

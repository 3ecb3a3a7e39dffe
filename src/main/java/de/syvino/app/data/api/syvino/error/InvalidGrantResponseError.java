/*
 * A 400 bad-request error marked as an OAuthError, carrying the same BadRequestResponse and
 * message as its parent.
 */
package de.syvino.app.data.api.syvino.error;

public final class InvalidGrantResponseError extends BadRequestResponseError implements OAuthError {

    public InvalidGrantResponseError(BadRequestResponse badRequestResponse) {
        super(badRequestResponse);
    }
}

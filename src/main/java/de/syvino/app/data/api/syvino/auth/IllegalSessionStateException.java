package de.syvino.app.data.api.syvino.auth;

/**
 * The session lacks what an operation needs, e.g. a refresh without a refresh token.
 */
public final class IllegalSessionStateException extends IllegalStateException {

    public IllegalSessionStateException(String message) {
        super(message);
    }
}

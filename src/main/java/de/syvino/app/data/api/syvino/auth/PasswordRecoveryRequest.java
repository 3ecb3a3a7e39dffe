/*
 * Carries only the username whose password is to be recovered; it is set once and never changes.
 */
package de.syvino.app.data.api.syvino.auth;

/**
 * Body of POST /auth/recover-password.
 */
public final class PasswordRecoveryRequest implements AuthApiRequest {

    private final String username;

    public PasswordRecoveryRequest(String username) {
        this.username = username;
    }

    public final String getUsername() {
        return username;
    }
}

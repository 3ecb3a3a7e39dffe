package de.syvino.app.data.api.syvino.auth;

/**
 * Marker for the bodies of POST /auth/token that sign a user in (password or third-party token).
 */
public interface LoginRequest extends AuthApiRequest {
}

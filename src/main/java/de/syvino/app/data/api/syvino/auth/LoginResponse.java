package de.syvino.app.data.api.syvino.auth;

/**
 * The session answer of a login.
 */
public class LoginResponse extends SessionResponse {
}

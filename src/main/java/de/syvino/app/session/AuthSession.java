/*
 * Contract for a session: an existence check, an authorization header value, and a refresh that
 * returns a session.
 */
package de.syvino.app.session;

public interface AuthSession {
    boolean exists();

    String getAuthorizationHeader();

    AuthSession refresh();
}

/*
 * Value that holds a session together with a change kind, INITIAL or UPDATE; it is the payload
 * type of the session state changed event.
 */
package de.syvino.app.session;

public final class SessionState {
    private final AuthSession token;
    private final SessionChangeKind kind;

    public SessionState(final SessionChangeKind kind, final AuthSession token) {
        this.kind = kind;
        this.token = token;
    }

    public final AuthSession getToken() {
        return this.token;
    }

    public final SessionChangeKind getKind() {
        return this.kind;
    }

    public enum SessionChangeKind {
        INITIAL,
        UPDATE
    }
}

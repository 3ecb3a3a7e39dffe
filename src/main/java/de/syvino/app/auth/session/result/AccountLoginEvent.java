/*
 * Outcome of a login attempt, typed on AuthSession. getError returns the exception supplied at
 * construction, or null when built through the two-argument constructor.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.analytics2.ChangeType;
import de.syvino.app.analytics2.Outcome;
import de.syvino.app.session.AuthSession;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountLoginEvent implements Outcome<AuthSession> {
    public AccountLoginEvent(ChangeType type, AuthSession changes, Exception error) {
        this.error = error;
    }

    @Override
    public Exception getError() {
        return error;
    }

    public AccountLoginEvent(ChangeType type, AuthSession changes) {
        this(type, changes, null);
    }

    // Default-argument constructor: bit 4 of the mask leaves the error unset.
    public AccountLoginEvent(ChangeType type, AuthSession changes, Exception error, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 4 the error becomes null even if one was passed; with mask 0 it is kept.
        this(type, changes, (defaultsMask & 4) != 0 ? null : error);
    }

    private final Exception error;
}

/*
 * Outcome of an account creation, typed on a pair of AccountInfo and AuthSession. getError returns
 * the exception passed at construction, or null when the two-argument constructor is used.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.analytics2.ChangeType;
import de.syvino.app.analytics2.Outcome;
import de.syvino.app.session.AuthSession;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountCreationEvent implements Outcome<Pair<? extends AccountInfo, ? extends AuthSession>> {
    public AccountCreationEvent(ChangeType type, Pair<? extends AccountInfo, ? extends AuthSession> changes, Exception error) {
        this.error = error;
    }

    @Override
    public Exception getError() {
        return error;
    }

    public AccountCreationEvent(ChangeType type, Pair<? extends AccountInfo, ? extends AuthSession> changes) {
        this(type, changes, null);
    }

    // Default-argument constructor: bit 4 of the mask leaves the error unset.
    public AccountCreationEvent(ChangeType type, Pair changes, Exception error, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 4 gives a null error even if one was passed, while mask 0 passes the
        // error through unchanged.
        this(type, changes, (defaultsMask & 4) != 0 ? null : error);
    }

    private final Exception error;
}

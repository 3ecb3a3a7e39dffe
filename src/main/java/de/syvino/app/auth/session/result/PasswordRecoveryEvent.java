/*
 * Outcome of a password recovery request, with no payload beyond Unit. getError returns the
 * throwable given at construction, or null from the one-argument constructor.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.analytics2.ChangeType;
import de.syvino.app.analytics2.Outcome;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordRecoveryEvent implements Outcome<Unit> {
    public PasswordRecoveryEvent(ChangeType type, Throwable error) {
        this.error = error;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    public PasswordRecoveryEvent(ChangeType type) {
        this(type, null);
    }

    // Default-argument constructor: bit 2 of the mask leaves the error unset.
    public PasswordRecoveryEvent(ChangeType type, Throwable error, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives a null error whatever was passed, while mask 0 keeps it.
        this(type, (defaultsMask & 2) != 0 ? null : error);
    }

    private final Throwable error;
}

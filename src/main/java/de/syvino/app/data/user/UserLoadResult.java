/*
 * Result of loading a user: either the user, or an error flagged by getHasError. The no-argument
 * and mask constructors both route to the two-argument constructor.
 */
package de.syvino.app.data.user;

import de.syvino.app.data.entity.user.UserEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserLoadResult {

    private final UserEntity user;

    private final Throwable error;

    public UserLoadResult(UserEntity user, Throwable error) {
        this.user = user;
        this.error = error;
    }

    // Kotlin default-argument constructor: set mask bits select the default (null)
    public UserLoadResult(UserEntity user, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the user and bit 2 nulls the error, so mask 2 with a user given yields a
        // result with no error.
        this((mask & 1) != 0 ? null : user, (mask & 2) != 0 ? null : error);
    }

    public UserLoadResult() {
        this(null, null);
    }

    public final UserEntity getUser() {
        return user;
    }

    public final boolean getHasError() {
        return error !=null;
    }

}

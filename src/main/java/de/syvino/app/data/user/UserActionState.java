/*
 * Reports the outcome of a user action, such as setting the home club, blocking or unblocking. It
 * records which action ran, the users involved and any error. Callers check getHasError and read
 * getFirstUser for the first affected user.
 */
package de.syvino.app.data.user;

import de.syvino.app.data.entity.user.UserEntity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class UserActionState {

    private final UserAction action;

    private final List<UserEntity> users;

    private final Throwable error;

    public UserActionState(UserAction action, List<? extends UserEntity> users, Throwable error) {
        this.action = action;
        this.users = (List<UserEntity>) users;
        this.error = error;
    }

    public final UserEntity getFirstUser() {
        // Kotlin's first throws NoSuchElementException on an empty list, so this call needs at
        // least one user.
        return CollectionsKt.first(this.users);
    }

    public final UserAction getAction() {
        return action;
    }

    public final boolean getHasError() {
        return this.error !=null;
    }

    // Kotlin default-argument constructor: set mask bits select the defaults
    public UserActionState(
            UserAction action, List list, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Bit 2 defaults users to an empty list and bit 4 defaults the error to null, so mask 6
        // applies both. The action has no default.
        this(action, (mask & 2) != 0 ? CollectionsKt.emptyList() : list, (mask & 4) != 0 ? null : error);
    }

    public enum UserAction {
        MY_GOLF_CLUB,
        BLOCK_USER,
        UNBLOCK_USER
    }


}

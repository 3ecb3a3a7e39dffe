/*
 * Builds the named event types for user data: remote data, user action states, follow changes,
 * profile edits and load updates. Each method returns an event type keyed by a fixed name and
 * typed by the payload it carries, such as UserLoadResult for "user_updated".
 */
package de.syvino.app.data.user;

import de.syvino.app.common.AuthenticatedActorHolder;
import de.syvino.app.analytics2.EventType;

public final class UserStores {

    public static EventType<RemoteUserResult> remoteUserData(EventType.EventTypeFactory factory) {
        // Only this key is built through the factory argument; the others use EventTypeFactory
        // directly.
        return factory.forName("remote_user_data");
    }

    public static EventType<UserActionState> userEvents(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("user_event");
    }

    /**
     * Follow changes carry an AuthenticatedActorHolder rather than a result type.
     */
    public static EventType<AuthenticatedActorHolder> userFollowChanges(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("user_follow_change");
    }

    public static EventType<UserEditResult> userProfileEdits(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("user_profile_edit");
    }

    public static EventType<UserLoadResult> userUpdates(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("user_updated");
    }
}

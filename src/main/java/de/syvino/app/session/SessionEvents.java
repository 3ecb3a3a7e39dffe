/*
 * Static helpers that look up analytics event types by name: one with no payload for an invalid
 * session, and one that carries a SessionState for state changes.
 */
package de.syvino.app.session;

import de.syvino.app.analytics2.EventType;

import kotlin.Unit;

public final class SessionEvents {
    public static final EventType<Unit> sessionInvalidEvent(EventType.EventTypeFactory receiver) {
        return EventType.EventTypeFactory.forName("session_invalid");
    }

    public static final EventType<SessionState> sessionStateChangedEvent(EventType.EventTypeFactory receiver) {
        return EventType.EventTypeFactory.forName("session_state_changed");
    }
}

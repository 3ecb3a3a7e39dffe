package de.syvino.app.common.session;

import de.syvino.app.analytics2.EventType;

/**
 * Us the event type to connect with the Me entity.
 */
public final class MeChanges {
    public static final EventType<MeChangeEvent> meChanged(EventType.EventTypeFactory $this$meChanged) {
        // Each call looks the type up by the name me_changed.
        return EventType.EventTypeFactory.forName("me_changed");
    }
}

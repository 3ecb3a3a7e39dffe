/*
 * Returns the Unit-typed event type named system_preparation_done, built by the static
 * EventTypeFactory.forName.
 */
package de.syvino.app.util;

import de.syvino.app.analytics2.EventType;

import kotlin.Unit;

public final class PreparationEvents {

    public static final EventType<Unit> systemPreparationEvent(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("system_preparation_done");
    }

}

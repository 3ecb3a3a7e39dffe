/*
 * Builds the typed event key, location_updated, for location updates on the event bus.
 */
package de.syvino.app.location;

import de.syvino.app.analytics2.EventType;

public final class LocationEvents {
    public static final EventType<LocationUpdate> locationUpdated(EventType.EventTypeFactory receiver) {
        return EventType.factory.forName("location_updated");
    }

}

/*
 * Provides the two event types that the validity interceptor publishes, looked up by name; the
 * factory argument itself is never read.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.analytics2.EventType;

import kotlin.Unit;

public final class EventTypeExtensionKt {

    public static final EventType<Long> getSYVINO_API_DEPRECATED(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("syvino_api_deprecated");
    }

    public static final EventType<Unit> getSYVINO_API_GONE(EventType.EventTypeFactory factory) {
        return EventType.EventTypeFactory.forName("syvino_api_gone");
    }
}

/*
 * Supplies the analytics event type by looking up the name tracking_event.
 */
package de.syvino.app.analytics2;

public final class TrackingEvents {

	public static final EventType<AnalyticsEvent> trackingEvent(EventType.EventTypeFactory eventTypeFactory) {
		return EventType.EventTypeFactory.forName("tracking_event");
	}
}

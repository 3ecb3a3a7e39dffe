/*
 * Provides the two golf club event types by name: golfclub_updated carries a GolfClubChange and
 * golfclub_follow_change carries an AuthenticatedActorHolder. Both are looked up on
 * EventType.factory.
 */
package de.syvino.app.golfclubfollow;

import de.syvino.app.common.AuthenticatedActorHolder;
import de.syvino.app.analytics2.EventType;

public final class GolfClubEvents {

	public static final EventType<GolfClubChange> golfClubUpdated(EventType.EventTypeFactory eventTypeFactory) {
		return EventType.factory.forName("golfclub_updated");
	}

	public static final EventType<AuthenticatedActorHolder> golfClubFollowChange(EventType.EventTypeFactory eventTypeFactory) {
		return EventType.factory.forName("golfclub_follow_change");
	}
}

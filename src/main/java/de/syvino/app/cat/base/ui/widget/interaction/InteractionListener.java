/*
 * Defines callbacks for reporting user interactions to analytics: likes, follows, shares, screens
 * and entity lookups, each tagged with an AnalyticsEvent.EventSource. It also has track, which
 * posts a ready-made event. InteractionTracker implements it on top of an EventBus.
 */
package de.syvino.app.cat.base.ui.widget.interaction;

import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;

public interface InteractionListener {
	public void trackEntityType(EntityId id, AnalyticsEvent.EventSource source);

	public void trackLike(Likeable likeable, AnalyticsEvent.EventSource source);

	public void trackFollow(Followable followable,
			AnalyticsEvent.EventSource source);

	public void trackShare(Shareable shareable,
			AnalyticsEvent.EventSource source);

	public void trackScreen(AnalyticsEvent.EventSource source);

	public void track(AnalyticsEvent event);
}

package de.syvino.app.injection.modules;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.feed.FeedController;
import de.syvino.app.feed.FeedRequestManager;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.feed.personalized.FeedStore;
import de.syvino.app.feed.personalized.PersonalizedFeedRepository;
import de.syvino.app.feed.type.FeedManagerImpl;
import de.syvino.app.feed.type.FeedSource;

/**
 * All three methods take the same EventBus and SyviNoApi pair. Each call builds a new object, so
 * nothing is shared between types or across calls.
 */
public final class ApiModule {

	public final FeedSource createRepository(EventBus session, SyviNoApi api) {
		return new FeedManagerImpl(session, api);
	}

	public final FeedStore createCourseService(EventBus session, SyviNoApi api) {
		return new PersonalizedFeedRepository(session, api);
	}

	public final FeedController createClient(EventBus session, SyviNoApi api) {
		return new FeedRequestManager(session, api);
	}
}

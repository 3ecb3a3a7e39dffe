/*
 * Supplies FeedStore instances by taking an EventBus and a SyviNoApi from their providers and
 * passing them to ApiModule.createCourseService. get() delegates to the static proxy, which
 * rejects a null result. No instance is kept between calls, so every get() returns a newly built
 * PersonalizedFeedRepository.
 */
package de.syvino.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.feed.personalized.FeedStore;
import javax.inject.Provider;

public final class ApiModule_ProvideCourseServiceFactory implements Factory<FeedStore> {
	private final ApiModule module;
	private final Provider<EventBus> sessionProvider;
	private final Provider<SyviNoApi> apiProvider;

	public ApiModule_ProvideCourseServiceFactory(
			ApiModule module,
			Provider<EventBus> sessionProvider,
			Provider<SyviNoApi> apiProvider) {
		this.module = module;
		this.sessionProvider = sessionProvider;
		this.apiProvider = apiProvider;
	}

	@Override
	public FeedStore get() {
		return proxyProvideCourseService(module, sessionProvider.get(), apiProvider.get());
	}

	public static ApiModule_ProvideCourseServiceFactory create(
			ApiModule module,
			Provider<EventBus> sessionProvider,
			Provider<SyviNoApi> apiProvider) {
		return new ApiModule_ProvideCourseServiceFactory(module, sessionProvider, apiProvider);
	}

	/**
	 * Proxies {@link ApiModule#createCourseService(EventBus, SyviNoApi)}.
	 */
	public static FeedStore proxyProvideCourseService(
			ApiModule instance,
			EventBus session,
			SyviNoApi api) {
		// If createCourseService returned null, checkNotNull throws a NullPointerException with
		// this message instead of passing null on to whatever asked for the FeedStore.
		return Preconditions.checkNotNull(instance.createCourseService(session, api), "Cannot return null from a non-@Nullable @Provides method");
	}
}

/*
 * Supplies FeedSource instances by drawing an EventBus and a SyviNoApi from their providers and
 * calling ApiModule.createRepository with them. get() routes through the static proxy, which also
 * serves callers that already hold both dependencies. Each call builds a new FeedManagerImpl,
 * because nothing is stored between calls.
 */
package de.syvino.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.feed.type.FeedSource;
import javax.inject.Provider;

public final class ApiModule_ProvideRepositoryFactory implements Factory<FeedSource> {
	private final ApiModule module;
	private final Provider<EventBus> sessionProvider;
	private final Provider<SyviNoApi> apiProvider;

	public ApiModule_ProvideRepositoryFactory(
			ApiModule module,
			Provider<EventBus> sessionProvider,
			Provider<SyviNoApi> apiProvider) {
		this.module = module;
		this.sessionProvider = sessionProvider;
		this.apiProvider = apiProvider;
	}

	@Override
	public FeedSource get() {
		// Both providers are queried on every get(), EventBus first, so any scoping of those
		// dependencies is decided by the providers and not by this class.
		return proxyProvideRepository(module, sessionProvider.get(), apiProvider.get());
	}

	public static ApiModule_ProvideRepositoryFactory create(
			ApiModule module,
			Provider<EventBus> sessionProvider,
			Provider<SyviNoApi> apiProvider) {
		return new ApiModule_ProvideRepositoryFactory(module, sessionProvider, apiProvider);
	}

	/**
	 * Proxies {@link ApiModule#createRepository(EventBus, SyviNoApi)}.
	 */
	public static FeedSource proxyProvideRepository(
			ApiModule instance,
			EventBus session,
			SyviNoApi api) {
		return Preconditions.checkNotNull(instance.createRepository(session, api), "Cannot return null from a non-@Nullable @Provides method");
	}
}

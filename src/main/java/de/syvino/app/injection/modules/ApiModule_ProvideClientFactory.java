/*
 * Supplies FeedController instances by taking an EventBus and a SyviNoApi from their providers and
 * handing them to ApiModule.createClient. get() goes through the static proxy, which turns a null
 * result into an exception. Nothing is cached, so each get() yields a fresh FeedRequestManager
 * built from whatever the providers return at that moment.
 */
package de.syvino.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.feed.FeedController;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import javax.inject.Provider;

public final class ApiModule_ProvideClientFactory implements Factory<FeedController> {
	private final ApiModule module;
	private final Provider<EventBus> sessionProvider;
	private final Provider<SyviNoApi> apiProvider;

	public ApiModule_ProvideClientFactory(
			ApiModule module,
			Provider<EventBus> sessionProvider,
			Provider<SyviNoApi> apiProvider) {
		this.module = module;
		this.sessionProvider = sessionProvider;
		this.apiProvider = apiProvider;
	}

	@Override
	public FeedController get() {
		// Java evaluates arguments left to right, so the EventBus provider is always asked before
		// the SyviNoApi provider, and both are asked again on every call.
		return proxyProvideClient(module, sessionProvider.get(), apiProvider.get());
	}

	public static ApiModule_ProvideClientFactory create(
			ApiModule module,
			Provider<EventBus> sessionProvider,
			Provider<SyviNoApi> apiProvider) {
		return new ApiModule_ProvideClientFactory(module, sessionProvider, apiProvider);
	}

	/**
	 * Proxies {@link ApiModule#createClient(EventBus, SyviNoApi)}.
	 */
	public static FeedController proxyProvideClient(
			ApiModule instance,
			EventBus session,
			SyviNoApi api) {
		return Preconditions.checkNotNull(instance.createClient(session, api), "Cannot return null from a non-@Nullable @Provides method");
	}
}

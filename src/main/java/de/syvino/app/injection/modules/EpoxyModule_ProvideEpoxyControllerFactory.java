/*
 * Supplies FeedEpoxyControllerFactory instances by combining a ReviewSession from hostProvider
 * with a FeedCallbacks from adapterProvider through EpoxyModule.createEpoxyController. The
 * callbacks come from their own provider, not from a direct call to the module's createAdapter.
 * Each get() yields a new factory bound to the application context.
 */
package de.syvino.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import javax.inject.Provider;

public final class EpoxyModule_ProvideEpoxyControllerFactory implements Factory<FeedEpoxyControllerFactory> {
	private final EpoxyModule module;

	private final Provider<ReviewSession> hostProvider;

	private final Provider<FeedCallbacks> adapterProvider;

	public EpoxyModule_ProvideEpoxyControllerFactory(
			EpoxyModule module,
			Provider<ReviewSession> hostProvider,
			Provider<FeedCallbacks> adapterProvider) {
		this.module = module;
		this.hostProvider = hostProvider;
		this.adapterProvider = adapterProvider;
	}

	@Override
	public FeedEpoxyControllerFactory get() {
		// hostProvider is asked first, then adapterProvider. Both are queried again on every call,
		// so how often the callbacks object is shared depends on adapterProvider.
		return proxyProvideEpoxyController(module, hostProvider.get(), adapterProvider.get());
	}

	public static EpoxyModule_ProvideEpoxyControllerFactory create(
			EpoxyModule module,
			Provider<ReviewSession> hostProvider,
			Provider<FeedCallbacks> adapterProvider) {
		return new EpoxyModule_ProvideEpoxyControllerFactory(module, hostProvider, adapterProvider);
	}

	/**
	 * Proxies {@link EpoxyModule#createEpoxyController(ReviewSession, FeedCallbacks)}.
	 */
	public static FeedEpoxyControllerFactory proxyProvideEpoxyController(
			EpoxyModule instance,
			ReviewSession host,
			FeedCallbacks adapter) {
		// A null from createEpoxyController is rejected here with a NullPointerException that
		// carries this message.
		return Preconditions.checkNotNull(instance.createEpoxyController(host, adapter), "Cannot return null from a non-@Nullable @Provides method");
	}
}

/*
 * Supplies PFFeedEpoxyControllerFactory instances by taking a ReviewSession from hostProvider and
 * a FeedCallbacks from adapterProvider and passing both to EpoxyViewModule.createViewController.
 * The callbacks are resolved through their own provider rather than through the module's
 * createAdapter. Each get() builds a new factory on the application context.
 */
package de.syvino.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import javax.inject.Provider;

public final class EpoxyViewModule_ProvideViewControllerFactory implements Factory<PFFeedEpoxyControllerFactory> {
	private final EpoxyViewModule module;

	private final Provider<ReviewSession> hostProvider;

	private final Provider<FeedCallbacks> adapterProvider;

	public EpoxyViewModule_ProvideViewControllerFactory(
			EpoxyViewModule module,
			Provider<ReviewSession> hostProvider,
			Provider<FeedCallbacks> adapterProvider) {
		this.module = module;
		this.hostProvider = hostProvider;
		this.adapterProvider = adapterProvider;
	}

	@Override
	public PFFeedEpoxyControllerFactory get() {
		// The host is fetched before the adapter, and both providers are called again on every
		// get(). Any reuse of those objects is therefore up to the providers.
		return proxyProvideViewController(module, hostProvider.get(), adapterProvider.get());
	}

	public static EpoxyViewModule_ProvideViewControllerFactory create(
			EpoxyViewModule module,
			Provider<ReviewSession> hostProvider,
			Provider<FeedCallbacks> adapterProvider) {
		return new EpoxyViewModule_ProvideViewControllerFactory(module, hostProvider, adapterProvider);
	}

	/**
	 * Proxies {@link EpoxyViewModule#createViewController(ReviewSession, FeedCallbacks)}.
	 */
	public static PFFeedEpoxyControllerFactory proxyProvideViewController(
			EpoxyViewModule instance,
			ReviewSession host,
			FeedCallbacks adapter) {
		// When createViewController returns null, checkNotNull throws a NullPointerException with
		// this message instead of returning null.
		return Preconditions.checkNotNull(instance.createViewController(host, adapter), "Cannot return null from a non-@Nullable @Provides method");
	}
}

/*
 * Supplies FeedCallbacks by drawing an EntityActions and an InteractionListener from their
 * providers and calling EpoxyViewModule.createAdapter with them. The EpoxyViewModule reference is
 * shared across all calls, while the dependencies are re-fetched on each get(). As a result, every
 * call returns a distinct FeedCallbacksDelegate.
 */
package de.syvino.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import javax.inject.Provider;

public final class EpoxyViewModule_ProvideAdapterFactory implements Factory<FeedCallbacks> {
	private final EpoxyViewModule module;

	private final Provider<EntityActions> widgetProvider;

	private final Provider<InteractionListener> stateProvider;

	public EpoxyViewModule_ProvideAdapterFactory(
			EpoxyViewModule module,
			Provider<EntityActions> widgetProvider,
			Provider<InteractionListener> stateProvider) {
		this.module = module;
		this.widgetProvider = widgetProvider;
		this.stateProvider = stateProvider;
	}

	@Override
	public FeedCallbacks get() {
		// Arguments are evaluated left to right, so widgetProvider.get() always runs before
		// stateProvider.get().
		return proxyProvideAdapter(module, widgetProvider.get(), stateProvider.get());
	}

	public static EpoxyViewModule_ProvideAdapterFactory create(
			EpoxyViewModule module,
			Provider<EntityActions> widgetProvider,
			Provider<InteractionListener> stateProvider) {
		return new EpoxyViewModule_ProvideAdapterFactory(module, widgetProvider, stateProvider);
	}

	/**
	 * Proxies {@link EpoxyViewModule#createAdapter(EntityActions, InteractionListener)}.
	 */
	public static FeedCallbacks proxyProvideAdapter(
			EpoxyViewModule instance,
			EntityActions widget,
			InteractionListener state) {
		// checkNotNull throws a NullPointerException with this message when createAdapter returns
		// null, so null never leaves the factory.
		return Preconditions.checkNotNull(instance.createAdapter(widget, state), "Cannot return null from a non-@Nullable @Provides method");
	}
}

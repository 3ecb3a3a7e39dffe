/*
 * Dagger factory for the exploration controller. get() pulls a ReviewSession and a FeedCallbacks
 * from its providers, passes them through ExplorationModule.provideController and keeps no copy of
 * the result.
 */
package de.syvino.app.explore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

import javax.inject.Provider;

public final class ExplorationModule_ProvideControllerFactory implements Factory<ExplorationEpoxyController> {
    private final ExplorationModule module;
    private final Provider<ReviewSession> viewProvider;
    private final Provider<FeedCallbacks> callbacksProvider;

    public ExplorationModule_ProvideControllerFactory(ExplorationModule module, Provider<ReviewSession> viewProvider, Provider<FeedCallbacks> callbacksProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.callbacksProvider = callbacksProvider;
    }

    public static ExplorationModule_ProvideControllerFactory create(ExplorationModule module, Provider<ReviewSession> viewProvider, Provider<FeedCallbacks> callbacksProvider) {
        return new ExplorationModule_ProvideControllerFactory(module, viewProvider, callbacksProvider);
    }

    /**
     * Static path for callers that already hold the arguments; it applies the same null check that
     * get() relies on.
     */
    public static ExplorationEpoxyController provideController(ExplorationModule instance, ReviewSession view, FeedCallbacks callbacks) {
        ExplorationEpoxyController controller = instance.provideController(view, callbacks);
        // A null controller from the module fails here with a NullPointerException instead of
        // reaching the caller.
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return (ExplorationEpoxyController)controller;
    }

    @Override
    public ExplorationEpoxyController get() {
        // The view is requested before the callbacks, and both are requested again on every call,
        // so each controller gets whatever its providers return at that moment.
        return provideController(this.module, viewProvider.get(), callbacksProvider.get());
    }
}

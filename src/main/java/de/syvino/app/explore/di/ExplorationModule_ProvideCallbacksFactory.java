/*
 * Dagger factory that turns the module's provideCallbacks into a source of FeedCallbacks, pulling
 * one EntityActions and one InteractionListener from its providers for each request.
 */
package de.syvino.app.explore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

import javax.inject.Provider;

/**
 * Builds FeedCallbacks through ExplorationModule on every get(). No instance is cached, so each
 * call yields a new FeedCallbacksDelegate.
 */
public final class ExplorationModule_ProvideCallbacksFactory implements Factory<FeedCallbacks> {
    private final ExplorationModule module;
    private final Provider<EntityActions> widgetProvider;
    private final Provider<InteractionListener> stateProvider;

    public ExplorationModule_ProvideCallbacksFactory(ExplorationModule module, Provider<EntityActions> widgetProvider, Provider<InteractionListener> stateProvider) {
        this.module = module;
        this.widgetProvider = widgetProvider;
        this.stateProvider = stateProvider;
    }

    public static ExplorationModule_ProvideCallbacksFactory create(ExplorationModule module, Provider<EntityActions> widgetProvider, Provider<InteractionListener> stateProvider) {
        return new ExplorationModule_ProvideCallbacksFactory(module, widgetProvider, stateProvider);
    }

    /**
     * Static entry point that needs no factory instance; it calls the module method and rejects a
     * null result.
     */
    public static FeedCallbacks provideCallbacks(ExplorationModule instance, EntityActions widget, InteractionListener state) {
        FeedCallbacks callbacks = instance.provideCallbacks(widget, state);
        // Throws a NullPointerException with this message if the module returns null, because the
        // binding is not marked nullable.
        Preconditions.checkNotNull(callbacks, "Cannot return null from a non-@Nullable @Provides method");
        return (FeedCallbacks)callbacks;
    }

    @Override
    public FeedCallbacks get() {
        // Each get() asks the widget provider first and then the state provider, so the scoping of
        // those providers decides whether the arguments are shared between calls.
        return provideCallbacks(this.module, widgetProvider.get(), stateProvider.get());
    }
}

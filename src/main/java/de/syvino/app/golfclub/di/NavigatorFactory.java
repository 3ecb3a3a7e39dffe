/*
 * Dagger factory that yields the GolfClubActions for the golf club graph. get() resolves the
 * EntityActions and InteractionListener providers each time and passes them to the static
 * provideNavigator. provideNavigator asks GolfClubModule.createNavigator for the object and
 * rejects a null result. createNavigator wraps both collaborators in a new NavigatorDelegate, so
 * each get() returns a separate delegate over whatever the providers supplied.
 */
package de.syvino.app.golfclub.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements dagger.internal.Factory<de.syvino.app.golfclub.ui.GolfClubActions> {

    private final de.syvino.app.golfclub.di.GolfClubModule module;

    private final Provider<de.syvino.app.cat.base.ui.widget.interaction.EntityActions> entityActionsProvider;

    private final Provider<de.syvino.app.cat.base.ui.widget.interaction.InteractionListener> interactionListenerProvider;

    public NavigatorFactory(de.syvino.app.golfclub.di.GolfClubModule module,Provider<de.syvino.app.cat.base.ui.widget.interaction.EntityActions> entityActionsProvider,Provider<de.syvino.app.cat.base.ui.widget.interaction.InteractionListener> interactionListenerProvider) {
        this.module = module;
        this.entityActionsProvider = entityActionsProvider;
        this.interactionListenerProvider = interactionListenerProvider;
    }

    public static de.syvino.app.golfclub.di.NavigatorFactory create(de.syvino.app.golfclub.di.GolfClubModule module,Provider<de.syvino.app.cat.base.ui.widget.interaction.EntityActions> entityActionsProvider,Provider<de.syvino.app.cat.base.ui.widget.interaction.InteractionListener> interactionListenerProvider) {
        // Only stores the module and the two providers; nothing is resolved until get() is called.
        return new de.syvino.app.golfclub.di.NavigatorFactory(module,entityActionsProvider,interactionListenerProvider);
    }

    @Override public de.syvino.app.golfclub.ui.GolfClubActions get() {
        // The providers are read in this call rather than in the constructor, so how those two
        // bindings are scoped decides whether successive delegates share the same underlying
        // instances.
        return provideNavigator(this.module,this.entityActionsProvider.get(),this.interactionListenerProvider.get());
    }

    public static de.syvino.app.golfclub.ui.GolfClubActions provideNavigator(de.syvino.app.golfclub.di.GolfClubModule module,de.syvino.app.cat.base.ui.widget.interaction.EntityActions entityActions,de.syvino.app.cat.base.ui.widget.interaction.InteractionListener interactionListener) {
        final de.syvino.app.golfclub.ui.GolfClubActions actions = module.createNavigator(entityActions,interactionListener);

        // Throws a NullPointerException carrying this message if the module ever returns null, so
        // injected GolfClubActions are never null.
        Preconditions.checkNotNull(actions,"Cannot return null from a non-@Nullable @Provides method");
        return actions;
    }
}

/*
 * Dagger factory that yields a GolfClubEpoxyController for the golf club graph. get() resolves the
 * ReviewSession and GolfClubActions providers on every call and hands both to the static
 * provideEpoxyController, which delegates to GolfClubModule and rejects a null result. The module
 * builds a new controller each time it is asked, so every get() returns a fresh instance rather
 * than a cached one.
 */
package de.syvino.app.golfclub.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpoxyControllerFactory implements dagger.internal.Factory<de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController> {

    private final de.syvino.app.golfclub.di.GolfClubModule module;

    private final Provider<de.syvino.app.cat.base.ui.ReviewSession> sessionProvider;

    private final Provider<de.syvino.app.golfclub.ui.GolfClubActions> actionsProvider;

    public EpoxyControllerFactory(de.syvino.app.golfclub.di.GolfClubModule module,Provider<de.syvino.app.cat.base.ui.ReviewSession> sessionProvider,Provider<de.syvino.app.golfclub.ui.GolfClubActions> actionsProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.actionsProvider = actionsProvider;
    }

    /**
     * Only stores the three arguments; no provider is resolved until get() is called.
     */
    public static de.syvino.app.golfclub.di.EpoxyControllerFactory create(de.syvino.app.golfclub.di.GolfClubModule module,Provider<de.syvino.app.cat.base.ui.ReviewSession> sessionProvider,Provider<de.syvino.app.golfclub.ui.GolfClubActions> actionsProvider) {
        return new de.syvino.app.golfclub.di.EpoxyControllerFactory(module,sessionProvider,actionsProvider);
    }

    @Override public de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController get() {
        // Both providers are read here on each call, so the session and actions come from whatever
        // those bindings supply at that moment.
        return provideEpoxyController(this.module,this.sessionProvider.get(),this.actionsProvider.get());
    }

    public static de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController provideEpoxyController(de.syvino.app.golfclub.di.GolfClubModule module,de.syvino.app.cat.base.ui.ReviewSession session,de.syvino.app.golfclub.ui.GolfClubActions actions) {
        final de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController controller = module.provideEpoxyController(session,actions);

        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so callers never receive null from this factory.
        Preconditions.checkNotNull(controller,"Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}

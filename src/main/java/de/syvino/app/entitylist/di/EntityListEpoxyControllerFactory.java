/*
 * Supplies the EntityListEpoxyController for injection. It keeps the module with providers for a
 * ReviewSession and EntityPickerCallbacks. Each get pulls one value from each provider and passes
 * them to the static provideEpoxyController, which calls the module and rejects a null result.
 */
package de.syvino.app.entitylist.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class EntityListEpoxyControllerFactory implements Factory<EntityListEpoxyController> {

    private final EntityListModule module;

    private final Provider<ReviewSession> viewProvider;

    private final Provider<EntityPickerCallbacks> modelProvider;

    public EntityListEpoxyControllerFactory(EntityListModule module, Provider<ReviewSession> viewProvider,
                                            Provider<EntityPickerCallbacks> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static EntityListEpoxyControllerFactory create(EntityListModule module,
                                                          Provider<ReviewSession> viewProvider,
                                                          Provider<EntityPickerCallbacks> modelProvider) {
        return new EntityListEpoxyControllerFactory(module, viewProvider, modelProvider);
    }

    public static EntityListEpoxyController provideEpoxyController(EntityListModule module,
                                                                   ReviewSession view,
                                                                   EntityPickerCallbacks model) {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null.
        return checkNotNull(module.provideEpoxyController(view, model),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntityListEpoxyController get() {
        // Each call resolves both providers again, and the module constructs a new controller, so
        // nothing is cached here.
        return provideEpoxyController(module, viewProvider.get(), modelProvider.get());
    }
}

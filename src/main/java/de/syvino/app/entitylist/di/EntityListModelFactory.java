/*
 * Supplies EntityPickerCallbacks for injection. The module is kept with providers for
 * EntityActions and InteractionListener. Each get reads both providers and forwards the values
 * through the static provideModel to the module's provideEntityList, rejecting a null result.
 */
package de.syvino.app.entitylist.di;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.entitylist.EntityPickerCallbacks;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class EntityListModelFactory implements Factory<EntityPickerCallbacks> {

    private final EntityListModule module;

    private final Provider<EntityActions> widgetProvider;

    private final Provider<InteractionListener> entityProvider;

    public EntityListModelFactory(EntityListModule module, Provider<EntityActions> widgetProvider,
                                  Provider<InteractionListener> entityProvider) {
        this.module = module;
        this.widgetProvider = widgetProvider;
        this.entityProvider = entityProvider;
    }

    public static EntityListModelFactory create(EntityListModule module,
                                                Provider<EntityActions> widgetProvider,
                                                Provider<InteractionListener> entityProvider) {
        return new EntityListModelFactory(module, widgetProvider, entityProvider);
    }

    public static EntityPickerCallbacks provideModel(EntityListModule module,
                                                     EntityActions widget,
                                                     InteractionListener entity) {
        // The module method is named provideEntityList even though this factory exposes it as
        // provideModel. A null return raises a NullPointerException with the message below.
        return checkNotNull(module.provideEntityList(widget, entity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntityPickerCallbacks get() {
        // Nothing is cached: every call builds a fresh EntityPickerCallbacks bound to the module's
        // activity.
        return provideModel(module, widgetProvider.get(), entityProvider.get());
    }
}

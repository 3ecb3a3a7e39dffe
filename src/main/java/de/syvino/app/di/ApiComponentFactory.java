/*
 * Supplies an ApiComponent on request. get() takes an AppComponent2 from its provider and passes
 * it, with the stored ComponentModule, to the static provideApiComponent. That method asks the
 * module to build the component and throws a NullPointerException with the given message if the
 * module returns null. Callers that already hold both values can use the static method directly.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.di.provider.ApiComponent;

import javax.inject.Provider;

public final class ApiComponentFactory implements Factory<ApiComponent> {
    private final ComponentModule module;
    private final Provider<AppComponent2> prefs;

    public ApiComponentFactory(ComponentModule module, Provider<AppComponent2> prefs) {
        this.module = module;
        this.prefs = prefs;
    }

    public static ApiComponentFactory create(ComponentModule module, Provider<AppComponent2> prefs) {
        return new ApiComponentFactory(module, prefs);
    }

    public static ApiComponent provideApiComponent(ComponentModule module, AppComponent2 prefs) {
        ApiComponent provideApiComponent = Preconditions.checkNotNull(module.provideApiComponent(prefs), "Cannot return null from a non-@Nullable @Provides method");
        return provideApiComponent;
    }

    @Override
    public ApiComponent get() {
        return provideApiComponent(module, prefs.get());
    }
}

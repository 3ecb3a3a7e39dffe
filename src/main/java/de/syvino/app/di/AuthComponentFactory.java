/*
 * Supplies an AuthComponent from ComponentModule.provideAuthComponent, which needs an Application,
 * an AppComponent2 and a ready ApiComponent. Every get() first asks the ApiComponent provider for
 * a component, so the auth component is only built once one exists. The static
 * provideAuthComponent runs the module call and throws a NullPointerException with the given
 * message when the call yields null.
 */
package de.syvino.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.di.provider.ApiComponent;

import javax.inject.Provider;

public final class AuthComponentFactory implements Factory<AuthComponent> {
    private final ComponentModule module;
    private final Provider<Application> application;
    private final Provider<AppComponent2> settings;
    private final Provider<ApiComponent> apiComponent;

    public AuthComponentFactory(ComponentModule module, Provider<Application> application, Provider<AppComponent2> settings, Provider<ApiComponent> apiComponent) {
        this.module = module;
        this.application = application;
        this.settings = settings;
        this.apiComponent = apiComponent;
    }

    public static AuthComponentFactory create(ComponentModule module, Provider<Application> application, Provider<AppComponent2> settings, Provider<ApiComponent> apiComponent) {
        return new AuthComponentFactory(module, application, settings, apiComponent);
    }

    public static AuthComponent provideAuthComponent(ComponentModule module, Application application, AppComponent2 settings, ApiComponent apiComponent) {

        AuthComponent provideAuthComponent = Preconditions.checkNotNull(module.provideAuthComponent(application, settings, apiComponent), "Cannot return null from a non-@Nullable @Provides method");
        return provideAuthComponent;
    }

    @Override
    public AuthComponent get() {
        // Arguments resolve left to right, so the application and settings are fetched before the
        // ApiComponent. The module then reads the auth API from that component.
        return provideAuthComponent(module, application.get(), settings.get(), apiComponent.get());
    }
}

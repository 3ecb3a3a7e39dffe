/*
 * Supplies a PushService built by AppModule2.providePushService from an Application, an
 * AppComponent2 and an AnyEntityCollection. Each get() resolves all three providers again and then
 * calls the static provideAppConfig. That method rejects a null module result with a
 * NullPointerException. Callers that already hold the three values can use the static method and
 * skip the providers.
 */
package de.syvino.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.PushService;
import de.syvino.app.data.entity.AnyEntityCollection;

import javax.inject.Provider;

public final class AppConfigFactory implements Factory<PushService> {
    private final AppModule2 module;
    private final Provider<Application> application;
    private final Provider<AppComponent2> prefs;
    private final Provider<AnyEntityCollection> config;

    public AppConfigFactory(AppModule2 module, Provider<Application> application, Provider<AppComponent2> prefs, Provider<AnyEntityCollection> config) {
        this.module = module;
        this.application = application;
        this.prefs = prefs;
        this.config = config;
    }

    public static AppConfigFactory create(AppModule2 module, Provider<Application> application, Provider<AppComponent2> prefs, Provider<AnyEntityCollection> config) {
        return new AppConfigFactory(module, application, prefs, config);
    }

    public static PushService provideAppConfig(AppModule2 module, Application application, AppComponent2 prefs, AnyEntityCollection config) {

        PushService provideAppConfig = Preconditions.checkNotNull(module.providePushService(application, prefs, config), "Cannot return null from a non-@Nullable @Provides method");
        return provideAppConfig;
    }

    @Override
    public PushService get() {
        // Arguments are evaluated left to right in the parameter order of providePushService. If
        // one provider throws, the module method is never reached.
        return provideAppConfig(module, application.get(), prefs.get(), config.get());
    }
}

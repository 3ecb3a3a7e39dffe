/*
 * Supplies an EventTracker from AppModule2.provideSession, given an Application, a MixpanelAPI
 * client, an AppComponent2 and an AnyEntityCollection. get() resolves the four providers on every
 * call and hands the values, with the module, to the static provideAppServices. That method throws
 * a NullPointerException if the module returns null. The factory keeps no tracker of its own, so
 * whether calls share one instance depends on the module or on how this factory is wrapped.
 */
package de.syvino.app.di;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.EventTracker;
import de.syvino.app.data.entity.AnyEntityCollection;

import javax.inject.Provider;

public final class AppServicesFactory implements Factory<EventTracker> {
    private final AppModule2 module;
    private final Provider<Application> application;
    private final Provider<MixpanelAPI> mixpanel;
    private final Provider<AppComponent2> prefs;
    private final Provider<AnyEntityCollection> appConfig;

    public AppServicesFactory(AppModule2 module, Provider<Application> application, Provider<MixpanelAPI> mixpanel, Provider<AppComponent2> prefs, Provider<AnyEntityCollection> appConfig) {
        this.module = module;
        this.application = application;
        this.mixpanel = mixpanel;
        this.prefs = prefs;
        this.appConfig = appConfig;
    }

    public static AppServicesFactory create(AppModule2 module, Provider<Application> application, Provider<MixpanelAPI> mixpanel, Provider<AppComponent2> prefs, Provider<AnyEntityCollection> appConfig) {
        return new AppServicesFactory(module, application, mixpanel, prefs, appConfig);
    }

    public static EventTracker provideAppServices(AppModule2 module, Application application, MixpanelAPI mixpanel, AppComponent2 prefs, AnyEntityCollection appConfig) {

        // The module method called is provideSession. Its result is returned unchanged once the
        // null check passes.
        EventTracker provideAppServices = Preconditions.checkNotNull(module.provideSession(application, mixpanel, prefs, appConfig), "Cannot return null from a non-@Nullable @Provides method");
        return provideAppServices;
    }

    @Override
    public EventTracker get() {
        return provideAppServices(module, application.get(), mixpanel.get(), prefs.get(), appConfig.get());
    }
}

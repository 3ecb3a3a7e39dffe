/*
 * Dagger factory that produces the Mixpanel client: each get resolves the Application from its
 * provider and passes it to AppModule2.provideMixpanel, which reads the API key from the string
 * resources. A null client is rejected with a NullPointerException by Preconditions.
 */
package de.syvino.app.di;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MixpanelFactory implements Factory<MixpanelAPI> {
    private final AppModule2 module;
    private final Provider<Application> applicationProvider;

    public MixpanelFactory(AppModule2 module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static MixpanelFactory create(AppModule2 module, Provider<Application> applicationProvider) {
        return new MixpanelFactory(module, applicationProvider);
    }

    public static MixpanelAPI provideMixpanelTracker(AppModule2 instance, Application application) {
        MixpanelAPI mixpanelAPI = instance.provideMixpanel(application);
        Preconditions.checkNotNull(mixpanelAPI, "Cannot return null from a non-@Nullable @Provides method");
        return mixpanelAPI;
    }

    @Override
    public MixpanelAPI get() {
        // The Application is fetched from its provider on every get, not captured when the factory
        // is constructed.
        return provideMixpanelTracker(module, applicationProvider.get());
    }
}

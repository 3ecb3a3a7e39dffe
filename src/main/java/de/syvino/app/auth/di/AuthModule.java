/*
 * Builds the auth objects: a SessionStore over the application's preferences, and an
 * AccountManager that combines the injected event bus, preferences and session store with the
 * module's AuthApi. Each call constructs a new instance, so any caching is up to the component.
 */
package de.syvino.app.auth.di;

import android.app.Application;

import de.syvino.app.auth.AccountManager;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.auth.AuthApi;

public final class AuthModule {
    private final Application application;
    private final AuthApi authApi;

    public AuthModule(Application application, AuthApi authApi) {
        this.application = application;
        this.authApi = authApi;
    }

    public AuthRepository provideAuthRepository(
            EventBus requestExecutor,
            AppPreferences config,
            SessionStore sessionStore) {
        return new AccountManager(requestExecutor, config, sessionStore, authApi);
    }

    public SessionStore provideSessionStore() {
        return new SessionStore(application);
    }
}

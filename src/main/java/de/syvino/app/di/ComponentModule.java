/*
 * Builds the app's sub-components and pulls single services out of them. provideApiComponent
 * builds an ApiComponent from the AppComponent2. provideAuthComponent needs that ApiComponent,
 * because the AuthModule it creates takes the component's auth API, so the API component must
 * exist first. The remaining methods read the repository and session store from a built
 * AuthComponent, or create a no-op error handler. Both build methods fail through Kotlin's null
 * check if a builder returns null.
 */
package de.syvino.app.di;

import android.app.Application;

import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.auth.di.AuthModule;
import de.syvino.app.auth.di.DaggerAuthComponent;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.errors.ErrorHandler;
import de.syvino.app.errors.NoOpErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentModule {

    public final ApiComponent provideApiComponent(AppComponent2 session) {
        ApiComponent build = de.syvino.app.di.provider.AppComponentImpl.builder().component(session).build();
        Intrinsics.checkNotNullExpressionValue(build, "DaggerApiComponent.build\u2026\n                .build()");
        return build;
    }

    public final AuthComponent provideAuthComponent(Application application, AppComponent2 session, ApiComponent apiComponent) {
        AuthComponent build = DaggerAuthComponent.builder().setAppComponent(session).setAuthModule(new AuthModule(application, apiComponent.getAuthApi())).build();
        Intrinsics.checkNotNullExpressionValue(build, "DaggerAuthComponent.buil\u2026\n                .build()");
        return build;
    }

    public final AuthRepository provideAuthSession(AuthComponent component) {
        return component.authRepository();
    }

    public final SessionStore provideUserSession(AuthComponent component) {
        return component.sessionStore();
    }

    /**
     * Creates a new handler on each call; nothing is cached here.
     */
    public final ErrorHandler provideStorage(Application application) {
        return new NoOpErrorHandler(application);
    }
}

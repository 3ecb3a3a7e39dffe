/*
 * Implements AuthComponent by wiring providers: the session store comes from AuthModule, while the
 * event bus and preferences are pulled from an AppComponent2. Both module-built objects are
 * cached, so each component instance creates them once and then returns the same instance.
 * Instances are made only through the Builder, which needs both the module and the app component
 * before build.
 */
package de.syvino.app.auth.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.di.AppComponent2;

import javax.inject.Provider;

public final class DaggerAuthComponent implements AuthComponent {
  private Provider<SessionStore> sessionStoreProvider;

  private Provider<EventBus> apiClientProvider;

  private Provider<AppPreferences> configProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private DaggerAuthComponent(AuthModule authModuleParam, AppComponent2 appComponentParam) {

    initialize(authModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AuthModule authModuleParam, final AppComponent2 appComponentParam) {
    // Wrapped in DoubleCheck, so sessionStore() and the repository built below share one
    // SessionStore.
    this.sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(authModuleParam));
    // Not cached: each get asks the app component again.
    this.apiClientProvider = new ApiClientProvider(appComponentParam);
    this.configProvider = new AppConfigProvider(appComponentParam);
    // Created last because it needs the three providers above. The first authRepository() call
    // builds the AccountManager, and later calls return that same object.
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(authModuleParam, apiClientProvider, configProvider, sessionStoreProvider));
  }

  @Override
  public AuthRepository authRepository() {
    return authRepositoryProvider.get();
  }

  @Override
  public SessionStore sessionStore() {
    return sessionStoreProvider.get();
  }

  public static final class Builder {
    private AuthModule authModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    public Builder setAuthModule(AuthModule authModule) {
      // Rejects null at once, so build only has to catch a setter that was never called.
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AuthComponent build() {
      // Throws an error naming the missing type if either setter was skipped.
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      return new DaggerAuthComponent(authModule, appComponent);
    }
  }

  private static class ApiClientProvider implements Provider<EventBus> {
    private final AppComponent2 appComponent;

    ApiClientProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      // The EventBus dependency is whatever getSessionState returns; if that is null, a
      // NullPointerException is raised here.
      return Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppConfigProvider implements Provider<AppPreferences> {
    private final AppComponent2 appComponent;

    AppConfigProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      // Queried afresh on each get, and a null result raises a NullPointerException.
      return Preconditions.checkNotNull(appComponent.getManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

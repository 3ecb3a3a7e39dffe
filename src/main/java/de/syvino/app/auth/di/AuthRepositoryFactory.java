/*
 * Adapts AuthModule.provideAuthRepository to the Factory interface so a component can create the
 * repository on demand. The three dependencies come from providers given at construction, and the
 * module method does the actual building.
 */
package de.syvino.app.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;

  private final Provider<EventBus> requestExecutorProvider;

  private final Provider<AppPreferences> configProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  public AuthRepositoryFactory(AuthModule module,
      Provider<EventBus> requestExecutorProvider, Provider<AppPreferences> configProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.module = module;
    this.requestExecutorProvider = requestExecutorProvider;
    this.configProvider = configProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public AuthRepository get() {
    // Asks each provider for a value on every call and then hands the values to the module, so
    // whether the inputs are shared depends on the providers passed in.
    return provideAuthRepository(module, requestExecutorProvider.get(), configProvider.get(), sessionStoreProvider.get());
  }

  public static AuthRepositoryFactory create(AuthModule module,
      Provider<EventBus> requestExecutorProvider, Provider<AppPreferences> configProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new AuthRepositoryFactory(module, requestExecutorProvider, configProvider, sessionStoreProvider);
  }

  /**
   * Static, so a caller holding only the module and concrete dependencies can build the repository
   * without a factory instance.
   */
  public static AuthRepository provideAuthRepository(AuthModule instance,
      EventBus requestExecutor, AppPreferences config, SessionStore sessionStore) {
    // If the module returns null, this raises a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(instance.provideAuthRepository(requestExecutor, config, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

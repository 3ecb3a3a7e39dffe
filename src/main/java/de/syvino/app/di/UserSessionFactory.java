/*
 * Supplies UserService by resolving six dependencies and passing them to
 * ServiceModule.userManager, with a null result turned into a NullPointerException. The inputs
 * include SyviNoApi and UserEntityType, the type EntityModule.bindUserEntity returns for the user
 * proxy repository. The constructor and create() store providers only, and all resolution happens
 * in get().
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.data.user.UserService;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.errors.ErrorHandler;
import javax.inject.Provider;

/**
 * Supplies UserService through ServiceModule.userManager. It needs SyviNoApi, whose entity
 * registry takes UserService only as Lazy, which keeps the two from depending on each other
 * eagerly.
 */
public final class UserSessionFactory implements Factory<UserService> {
  private final ServiceModule appModule;

  private final Provider<EventBus> contextProvider;

  private final Provider<ApiComponent> apiConfigProvider;

  private final Provider<SyviNoApi> apiProvider;

  private final Provider<CurrentUser> connectivityProvider;

  private final Provider<UserEntityType> userEntityProvider;

  private final Provider<ErrorHandler> httpClientProvider;

  /**
   * Stores seven references without calling any provider, so building this factory cannot trigger
   * construction of SyviNoApi.
   */
  public UserSessionFactory(ServiceModule appModule, Provider<EventBus> contextProvider,
      Provider<ApiComponent> apiConfigProvider, Provider<SyviNoApi> apiProvider,
      Provider<CurrentUser> connectivityProvider, Provider<UserEntityType> userEntityProvider,
      Provider<ErrorHandler> httpClientProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.apiProvider = apiProvider;
    this.connectivityProvider = connectivityProvider;
    this.userEntityProvider = userEntityProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order.
   */
  public static UserSessionFactory create(ServiceModule appModule,
      Provider<EventBus> contextProvider, Provider<ApiComponent> apiConfigProvider,
      Provider<SyviNoApi> apiProvider, Provider<CurrentUser> connectivityProvider,
      Provider<UserEntityType> userEntityProvider, Provider<ErrorHandler> httpClientProvider) {
    return new UserSessionFactory(appModule, contextProvider, apiConfigProvider, apiProvider, connectivityProvider, userEntityProvider, httpClientProvider);
  }

  public static UserService provideUserSession(ServiceModule instance, EventBus context,
      ApiComponent apiConfig, SyviNoApi api, CurrentUser connectivity,
      UserEntityType userEntity, ErrorHandler httpClient) {
    // Arguments are forwarded in the order userManager declares them; a null return raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.userManager(context, apiConfig, api, connectivity, userEntity, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserService get() {
    // Providers resolve left to right and apiProvider runs third, so a failure building SyviNoApi
    // means CurrentUser, UserEntityType and ErrorHandler are never requested and no UserService is
    // built.
    return provideUserSession(appModule, contextProvider.get(), apiConfigProvider.get(), apiProvider.get(), connectivityProvider.get(), userEntityProvider.get(), httpClientProvider.get());
  }
}

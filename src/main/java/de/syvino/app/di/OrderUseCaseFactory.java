/*
 * Supplies the CurrentUser through ServiceModule.orderUseCase, which builds a CurrentUserStore
 * from the event bus, preferences, the AuthComponent's session store, the API and the entity
 * collection. get resolves the five providers in argument order, passes the results straight
 * through, and rejects a null result.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.analytics2.EventBus;
import javax.inject.Provider;

public final class OrderUseCaseFactory implements Factory<CurrentUser> {
  private final ServiceModule module;

  /**
   * Only the session store is read from the AuthComponent, and only when the CurrentUser is being
   * built.
   */
  private final Provider<AuthComponent> authComponent;

  private final Provider<EventBus> eventBus;

  private final Provider<AppPreferences> preferences;

  private final Provider<SyviNoApi> api;

  private final Provider<AnyEntityCollection> entityCollection;

  public OrderUseCaseFactory(ServiceModule module, Provider<AuthComponent> authComponent,
      Provider<EventBus> eventBus, Provider<AppPreferences> preferences, Provider<SyviNoApi> api,
      Provider<AnyEntityCollection> entityCollection) {
    this.module = module;
    this.authComponent = authComponent;
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.api = api;
    this.entityCollection = entityCollection;
  }

  public static OrderUseCaseFactory create(ServiceModule module, Provider<AuthComponent> authComponent,
      Provider<EventBus> eventBus, Provider<AppPreferences> preferences, Provider<SyviNoApi> api,
      Provider<AnyEntityCollection> entityCollection) {
    return new OrderUseCaseFactory(module, authComponent, eventBus, preferences, api, entityCollection);
  }

  public static CurrentUser provideOrderUseCase(ServiceModule module, AuthComponent authComponent,
      EventBus eventBus, AppPreferences preferences, SyviNoApi api,
      AnyEntityCollection entityCollection) {
    // A null from orderUseCase throws NullPointerException; ServiceModule.orderUseCase itself
    // builds a new CurrentUserStore on each call.
    return Preconditions.checkNotNull(module.orderUseCase(authComponent, eventBus, preferences, api, entityCollection), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CurrentUser get() {
    // Every call resolves all five providers and builds a new CurrentUser. If any provider throws,
    // nothing is built and the later providers are not asked.
    return provideOrderUseCase(module, authComponent.get(), eventBus.get(), preferences.get(), api.get(), entityCollection.get());
  }
}

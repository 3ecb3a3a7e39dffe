/*
 * Supplies the LocationProvider by resolving the event bus and preferences providers and passing
 * them to AppModule.newController, which adds the Application.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.location.LocationProvider;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<LocationProvider> {
  private final AppModule module;

  /**
   * In DaggerAppComponent these two providers are the cached ones, so the LocationProvider gets
   * the same bus and preferences as every other consumer.
   */
  private final Provider<EventBus> sessionState;

  private final Provider<AppPreferences> manager;

  public ControllerFactory(AppModule module, Provider<EventBus> sessionState,
      Provider<AppPreferences> manager) {
    this.module = module;
    this.sessionState = sessionState;
    this.manager = manager;
  }

  public static ControllerFactory create(AppModule module, Provider<EventBus> sessionState,
      Provider<AppPreferences> manager) {
    return new ControllerFactory(module, sessionState, manager);
  }

  public static LocationProvider provideController(AppModule module, EventBus sessionState,
      AppPreferences manager) {
    return Preconditions.checkNotNull(module.newController(sessionState, manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationProvider get() {
    // Both dependencies are resolved before the module call, bus first; if either throws, no
    // LocationProvider is built.
    return provideController(module, sessionState.get(), manager.get());
  }
}

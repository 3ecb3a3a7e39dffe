/*
 * Holds the Application and builds the app-level event bus, preferences and location provider from
 * it.
 */
package de.syvino.app.di;

import android.app.Application;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.location.LocationProvider;

public final class AppModule {
  private final Application application;

  public final Application getApplication() {
    return application;
  }

  /**
   * Makes a new EventBus on every call; DaggerAppComponent shares one bus by caching the result.
   */
  public final EventBus newSessionState() {
    return new EventBus();
  }

  /**
   * The caller supplies the bus and preferences; only the Application comes from this module.
   */
  public final LocationProvider newController(EventBus sessionState, AppPreferences manager) {
    return new LocationProvider(sessionState, manager, application);
  }

  public final AppPreferences newManager() {
    return new AppPreferences(application);
  }

  public AppModule(Application application) {
    this.application = application;
  }
}

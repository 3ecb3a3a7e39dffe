/*
 * Declares the getters of an application-wide object graph: the Application, an event bus, HTTP
 * and JSON tools, Picasso, preferences, a location provider and a leak watcher. Default aliases
 * forward to those getters, so callers can reach one object by several names.
 */
package de.syvino.app.di;

import android.app.Application;
import com.squareup.leakcanary.RefWatcher;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.location.LocationProvider;

public interface AppComponent2 {
  Application getApplication();

  EventBus getSessionState();

  /**
   * Returns the HTTP logging interceptor; the OkHttpClient itself comes from getRouter.
   */
  okhttp3.logging.HttpLoggingInterceptor getClient();

  com.squareup.moshi.Moshi getCache();

  com.squareup.picasso.Picasso getPicasso();

  AppPreferences getManager();

  LocationProvider getController();

  RefWatcher getRefWatcher();

  okhttp3.OkHttpClient getRouter();

  // The names callers use for the getters above.
  default EventBus eventBus() { return getSessionState(); }
  /**
   * Each alias only calls its abstract getter, so in DaggerAppComponent every name yields the same
   * cached instance.
   */
  default EventBus events() { return getSessionState(); }
  default EventBus bus() { return getSessionState(); }
  default EventBus getEventBus() { return getSessionState(); }
  default EventBus getEventHub() { return getSessionState(); }
  default AppPreferences getAppPreferences() { return getManager(); }
  default LocationProvider locationProvider() { return getController(); }
  default LocationProvider getLocationProvider() { return getController(); }
  default com.squareup.picasso.Picasso picasso() { return getPicasso(); }
  default com.squareup.picasso.Picasso imageLoader() { return getPicasso(); }
  default RefWatcher refWatcher() { return getRefWatcher(); }
  default RefWatcher destroyWatcher() { return getRefWatcher(); }
}

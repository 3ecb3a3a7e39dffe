/*
 * Builds the application-wide graph behind AppComponent2. Builder.build requires an AppModule and
 * makes defaults for the other modules. The private constructor then runs initialize once,
 * wrapping every factory in a caching provider so that each getter returns one shared, lazily
 * created instance. Factories that depend on others receive provider fields that are already
 * assigned, so the statement order in initialize carries the dependency order.
 */
package de.syvino.app.di;

import android.app.Application;
import com.squareup.leakcanary.RefWatcher;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.location.LocationProvider;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent2 {
  private Provider<Application> application;

  private Provider<EventBus> sessionState;

  private Provider<okhttp3.logging.HttpLoggingInterceptor> client;

  private Provider<com.squareup.moshi.Moshi> cache;

  private Provider<com.squareup.picasso.Picasso> picasso;

  private Provider<AppPreferences> manager;

  private Provider<RefWatcher> refWatcher;

  private Provider<okhttp3.OkHttpClient> router;

  private Provider<LocationProvider> controller;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the current value of the fields it is given. So
   * application must be set before picasso and refWatcher, and sessionState and manager before
   * controller. Moving a line earlier would hand a factory a null provider that fails only on its
   * first get.
   */
  private void initialize(final AppModule appModuleParam,
      final NetworkModule2 networkModule2Param, final NetworkModule networkModuleParam,
      final LeakCanaryModule leakCanaryModuleParam) {
    // DoubleCheck keeps the first result under thread-safe double-checked locking, so each getter
    // returns one instance per component, made on first request.
    this.application = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
    this.cache = DoubleCheck.provider(MoshiFactory.create(networkModule2Param));
    this.router = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam));
    this.client = DoubleCheck.provider(ClientFactory.create(networkModuleParam));
    this.picasso = DoubleCheck.provider(PicassoFactory.create(networkModule2Param, application));
    this.manager = DoubleCheck.provider(ManagerFactory.create(appModuleParam));
    // LeakCanary.install runs only when getRefWatcher is first called, and at most once per
    // component.
    this.refWatcher = DoubleCheck.provider(RefWatcherFactory.create(leakCanaryModuleParam, application));
    this.sessionState = DoubleCheck.provider(SessionStateFactory.create(appModuleParam));
    this.controller = DoubleCheck.provider(ControllerFactory.create(appModuleParam, sessionState, manager));
  }

  @Override
  public Application getApplication() {
    return application.get();
  }

  @Override
  public EventBus getSessionState() {
    return sessionState.get();
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor getClient() {
    return client.get();
  }

  @Override
  public com.squareup.moshi.Moshi getCache() {
    return cache.get();
  }

  @Override
  public com.squareup.picasso.Picasso getPicasso() {
    return picasso.get();
  }

  @Override
  public AppPreferences getManager() {
    return manager.get();
  }

  @Override
  public LocationProvider getController() {
    return controller.get();
  }

  @Override
  public RefWatcher getRefWatcher() {
    return refWatcher.get();
  }

  @Override
  public okhttp3.OkHttpClient getRouter() {
    return router.get();
  }

  private DaggerAppComponent(AppModule appModuleParam, NetworkModule2 networkModule2Param,
      NetworkModule networkModuleParam, LeakCanaryModule leakCanaryModuleParam) {
    initialize(appModuleParam, networkModule2Param, networkModuleParam, leakCanaryModuleParam);
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule2 networkModule2;

    private NetworkModule networkModule;

    private LeakCanaryModule leakCanaryModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here at once with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent2 build() {
      // Throws IllegalStateException if appModule was never set; it is the only module without a
      // default.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Builder has no setters for the other three modules, so they are always default-constructed
      // here.
      if (networkModule2 == null) {
        networkModule2 = new NetworkModule2();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      if (leakCanaryModule == null) {
        leakCanaryModule = new LeakCanaryModule();
      }
      return new DaggerAppComponent(appModule, networkModule2, networkModule, leakCanaryModule);
    }
  }
}

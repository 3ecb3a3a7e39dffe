/*
 * Supplies the RefWatcher by resolving the Application and installing LeakCanary on it through
 * LeakCanaryModule.
 */
package de.syvino.app.di;

import android.app.Application;
import com.squareup.leakcanary.RefWatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefWatcherFactory implements Factory<RefWatcher> {
  private final LeakCanaryModule module;

  private final Provider<Application> application;

  public RefWatcherFactory(LeakCanaryModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static RefWatcherFactory create(LeakCanaryModule module, Provider<Application> application) {
    return new RefWatcherFactory(module, application);
  }

  public static RefWatcher provideRefWatcher(LeakCanaryModule module, Application application) {
    // LeakCanaryModule already throws on a null install result, so this check is a second guard.
    return Preconditions.checkNotNull(module.installLeakCanary(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefWatcher get() {
    // Each get installs LeakCanary again; DaggerAppComponent's caching provider limits this to
    // once per component.
    return provideRefWatcher(module, application.get());
  }
}

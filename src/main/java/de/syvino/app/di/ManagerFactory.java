/*
 * Supplies AppPreferences built by AppModule.newManager from the stored Application.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.common.AppPreferences;

public final class ManagerFactory implements Factory<AppPreferences> {
  private final AppModule module;

  public ManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ManagerFactory create(AppModule module) {
    return new ManagerFactory(module);
  }

  public static AppPreferences provideManager(AppModule module) {
    // newManager constructs a new AppPreferences on each call, so sharing depends on the caching
    // provider DaggerAppComponent wraps around this factory.
    return Preconditions.checkNotNull(module.newManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppPreferences get() {
    return provideManager(module);
  }
}

/*
 * Supplies ActivityCategoryProxyRepository by calling EntityModule.provideActivityProxy, which
 * constructs a new instance on each call, and fails with a NullPointerException instead of
 * returning null.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.activity.ActivityCategoryProxyRepository;

public final class ActivityProxyFactory implements Factory<ActivityCategoryProxyRepository> {
  private final EntityModule module;

  public ActivityProxyFactory(EntityModule module) {
    this.module = module;
  }

  public static ActivityProxyFactory create(EntityModule module) {
    return new ActivityProxyFactory(module);
  }

  public static ActivityCategoryProxyRepository provideActivityProxy(EntityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivityCategoryProxyRepository get() {
    // Nothing is cached here, so each get() yields a distinct repository object.
    return provideActivityProxy(module);
  }
}

/*
 * Supplies ActivityProxyRepository via EntityModule.provideActivityProxyItem, which is the same
 * type ActivityEntityFactory hands to bindActivityEntity to serve as the ActivityEntityList.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.activity.ActivityProxyRepository;

public final class ActivityProxyItemFactory implements Factory<ActivityProxyRepository> {
  private final EntityModule module;

  public ActivityProxyItemFactory(EntityModule module) {
    this.module = module;
  }

  public static ActivityProxyItemFactory create(EntityModule module) {
    return new ActivityProxyItemFactory(module);
  }

  public static ActivityProxyRepository provideActivityProxyItem(EntityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityProxyItem(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivityProxyRepository get() {
    // Every get() runs the module method again, and that method constructs a fresh
    // ActivityProxyRepository each time.
    return provideActivityProxyItem(module);
  }
}

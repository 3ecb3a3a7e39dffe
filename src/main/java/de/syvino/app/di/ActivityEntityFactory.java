/*
 * Supplies the ActivityEntityList binding: get() takes an ActivityProxyRepository from its
 * provider and passes it through EntityModule.bindActivityEntity, which returns that same object
 * typed as the list, and a null result is rejected.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.proxy.activity.ActivityProxyRepository;
import javax.inject.Provider;

public final class ActivityEntityFactory implements Factory<ActivityEntityList> {
  private final EntityModule entityModule;

  private final Provider<ActivityProxyRepository> activityProxyItemProvider;

  public ActivityEntityFactory(EntityModule entityModule,
      Provider<ActivityProxyRepository> activityProxyItemProvider) {
    this.entityModule = entityModule;
    this.activityProxyItemProvider = activityProxyItemProvider;
  }

  public static ActivityEntityFactory create(EntityModule entityModule,
      Provider<ActivityProxyRepository> activityProxyItemProvider) {
    return new ActivityEntityFactory(entityModule, activityProxyItemProvider);
  }

  public static ActivityEntityList provideActivityEntity(EntityModule instance,
      ActivityProxyRepository activityProxyItem) {
    // checkNotNull throws a NullPointerException with this message if bindActivityEntity returns
    // null, so a caller receives either a non-null list or an exception.
    return Preconditions.checkNotNull(instance.bindActivityEntity(activityProxyItem), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivityEntityList get() {
    // Each call asks the provider again; this factory caches nothing.
    return provideActivityEntity(entityModule, activityProxyItemProvider.get());
  }
}

/*
 * Supplies GolfClubFollowing through ServiceModule.taskUseCase, which builds a
 * GolfClubFollowManager from the resolved event bus and API.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.analytics2.EventBus;
import javax.inject.Provider;

public final class TaskFactory implements Factory<GolfClubFollowing> {
  private final ServiceModule module;

  private final Provider<EventBus> eventBus;

  private final Provider<SyviNoApi> api;

  public TaskFactory(ServiceModule module, Provider<EventBus> eventBus, Provider<SyviNoApi> api) {
    this.module = module;
    this.eventBus = eventBus;
    this.api = api;
  }

  public static TaskFactory create(ServiceModule module, Provider<EventBus> eventBus,
      Provider<SyviNoApi> api) {
    return new TaskFactory(module, eventBus, api);
  }

  public static GolfClubFollowing provideTask(ServiceModule module, EventBus eventBus,
      SyviNoApi api) {
    // A null from taskUseCase throws NullPointerException before it can reach any consumer.
    return Preconditions.checkNotNull(module.taskUseCase(eventBus, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GolfClubFollowing get() {
    // The bus is resolved before the API on each call, and no instance is kept between calls, so
    // sharing needs an outer caching provider.
    return provideTask(module, eventBus.get(), api.get());
  }
}

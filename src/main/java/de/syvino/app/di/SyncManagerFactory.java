/*
 * Supplies ReviewActions by handing the resolved EventBus and SyviNoApi to
 * ServiceModule.sessionService and refusing a null result. Because nothing is cached, each get()
 * requests SyviNoApi again, and when SyviNoApiFactory is behind that provider this also asks for
 * its client and entity registry.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.events.review.ReviewActions;
import javax.inject.Provider;

/**
 * Supplies ReviewActions via ServiceModule.sessionService from the EventBus and SyviNoApi. It is
 * one of the services the entity registry takes as Lazy.
 */
public final class SyncManagerFactory implements Factory<ReviewActions> {
  private final ServiceModule appModule;

  private final Provider<EventBus> contextProvider;

  private final Provider<SyviNoApi> apiProvider;

  public SyncManagerFactory(ServiceModule appModule, Provider<EventBus> contextProvider,
      Provider<SyviNoApi> apiProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  public static SyncManagerFactory create(ServiceModule appModule,
      Provider<EventBus> contextProvider, Provider<SyviNoApi> apiProvider) {
    return new SyncManagerFactory(appModule, contextProvider, apiProvider);
  }

  public static ReviewActions provideSyncManager(ServiceModule instance, EventBus context,
      SyviNoApi api) {
    // A null from sessionService becomes a NullPointerException with the message shown instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.sessionService(context, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReviewActions get() {
    // The EventBus is resolved before SyviNoApi.
    return provideSyncManager(appModule, contextProvider.get(), apiProvider.get());
  }
}

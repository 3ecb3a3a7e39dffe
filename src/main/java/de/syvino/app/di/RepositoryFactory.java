/*
 * Supplies PostActions: get() resolves the EventBus, ApiComponent, SyviNoApi and ErrorHandler
 * providers and hands them to the module, throwing NullPointerException if it returns null. No
 * instance is kept here, so every get() repeats the whole chain, including a new request for
 * SyviNoApi.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.errors.ErrorHandler;
import javax.inject.Provider;

/**
 * Supplies PostActions through ServiceModule.reviewService, which needs SyviNoApi. SyviNoApi
 * in turn needs AnyEntityCollection, and that registry takes PostActions only as Lazy, which is
 * what lets the two be built without a cycle.
 */
public final class RepositoryFactory implements Factory<PostActions> {
  private final ServiceModule appModule;

  private final Provider<EventBus> contextProvider;

  private final Provider<ApiComponent> apiConfigProvider;

  private final Provider<SyviNoApi> apiProvider;

  private final Provider<ErrorHandler> httpClientProvider;

  /**
   * Only stores the providers, so creating the factory resolves nothing and cannot start building
   * SyviNoApi.
   */
  public RepositoryFactory(ServiceModule appModule, Provider<EventBus> contextProvider,
      Provider<ApiComponent> apiConfigProvider, Provider<SyviNoApi> apiProvider,
      Provider<ErrorHandler> httpClientProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.apiProvider = apiProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Same wiring as the constructor, offered as a static entry point.
   */
  public static RepositoryFactory create(ServiceModule appModule,
      Provider<EventBus> contextProvider, Provider<ApiComponent> apiConfigProvider,
      Provider<SyviNoApi> apiProvider, Provider<ErrorHandler> httpClientProvider) {
    return new RepositoryFactory(appModule, contextProvider, apiConfigProvider, apiProvider, httpClientProvider);
  }

  public static PostActions provideRepository(ServiceModule instance, EventBus context,
      ApiComponent apiConfig, SyviNoApi api, ErrorHandler httpClient) {
    // Arguments pass through unchanged in parameter order; if reviewService returns null, the
    // NullPointerException carries the message shown.
    return Preconditions.checkNotNull(instance.reviewService(context, apiConfig, api, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PostActions get() {
    // apiProvider.get() may build SyviNoApi and, through it, the entity registry.
    return provideRepository(appModule, contextProvider.get(), apiConfigProvider.get(), apiProvider.get(), httpClientProvider.get());
  }
}

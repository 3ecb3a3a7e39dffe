/*
 * Wires the news feature's dependency graph. An OkHttpClient taken from the base component feeds
 * NewsApiFactory, whose NewsApi feeds NewsRepositoryFactory, which yields the NewsListLoader
 * returned by newsManager(). The Builder collects the module and the base component, and build()
 * passes them to initialize(). The NewsApi and loader providers are wrapped in DoubleCheck, so
 * each is created once per component, on first use, and then reused.
 */
package de.syvino.app.news.data.api.syvino;

import de.syvino.app.di.AppComponent2;
import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.di.NewsApiFactory;
import de.syvino.app.news.di.NewsModule;
import de.syvino.app.news.di.NewsRepositoryFactory;
import de.syvino.app.news.paging.NewsListLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerNewsComponent implements NewsComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<NewsApi> provideNewsApiProvider;

  private Provider<NewsListLoader> provideNewsManagerProvider;

  private DaggerNewsComponent(NewsModule newsModuleParam, AppComponent2 baseComponentParam) {
    initialize(newsModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final NewsModule newsModuleParam,
      final AppComponent2 baseComponentParam) {
    // The order matters: each provider is built from the one before it, so reordering would pass a
    // still-null provider into a factory.
    this.okHttpClientProvider = new OkHttpClientProvider(baseComponentParam);
    this.provideNewsApiProvider = DoubleCheck.provider(NewsApiFactory.create(newsModuleParam, okHttpClientProvider));
    this.provideNewsManagerProvider = DoubleCheck.provider(NewsRepositoryFactory.create(newsModuleParam, provideNewsApiProvider));
  }

  @Override
  public NewsListLoader newsManager() {
    // Repeated calls return the same loader, because its provider is memoized.
    return provideNewsManagerProvider.get();
  }

  public static final class Builder {
    private NewsModule newsModule;

    private AppComponent2 baseComponent;

    private Builder() {
    }

    /**
     * NewsModule is optional and falls back to a fresh instance. AppComponent2 has no default and
     * must be set before build().
     */
    public NewsComponent build() {
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, AppComponent2.class);
      return new DaggerNewsComponent(newsModule, baseComponent);
    }

    /**
     * Null is rejected at once; leaving the module unset lets build() create a default one.
     */
    public Builder newsModule(NewsModule newsModule) {
      Preconditions.checkNotNull(newsModule);
      this.newsModule = newsModule;
      return this;
    }

    public Builder baseComponent(AppComponent2 baseComponent) {
      Preconditions.checkNotNull(baseComponent);
      this.baseComponent = baseComponent;
      return this;
    }
  }

  /**
   * Not memoized itself: each get() asks the base component again, but here it is only handed to
   * the NewsApi factory, whose result is memoized.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent2 baseComponent;

    OkHttpClientProvider(AppComponent2 baseComponent) {this.baseComponent = baseComponent;}

    @Override
    public OkHttpClient get() {
      OkHttpClient client = baseComponent.getRouter();
      // A null client fails here with an exception, rather than later inside the API factory.
      Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
      return client;
    }
  }
}

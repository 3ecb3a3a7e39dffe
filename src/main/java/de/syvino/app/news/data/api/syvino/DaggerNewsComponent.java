package de.syvino.app.news.data.api.syvino;

import de.syvino.app.dagger.BaseComponent;
import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.di.NewsApiFactory;
import de.syvino.app.news.di.NewsModule;
import de.syvino.app.news.di.NewsRepositoryFactory;
import de.syvino.app.newsmodule.manager.NewsManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the news graph from a NewsModule and a BaseComponent. The HTTP client comes from
 * BaseComponent; the news API and the NewsManager are built here.
 */
public final class DaggerNewsComponent implements NewsComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<NewsApi> provideNewsApiProvider;

  private Provider<NewsManager> provideNewsManagerProvider;

  private DaggerNewsComponent(NewsModule newsModuleParam, BaseComponent baseComponentParam) {
    initialize(newsModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is given the one created just before it. The client comes first,
   * the API is built on the client, and the manager is built on the API.
   */
  private void initialize(final NewsModule newsModuleParam,
      final BaseComponent baseComponentParam) {
    this.okHttpClientProvider = new OkHttpClientProvider(baseComponentParam);
    this.provideNewsApiProvider = DoubleCheck.provider(NewsApiFactory.create(newsModuleParam, okHttpClientProvider));
    this.provideNewsManagerProvider = DoubleCheck.provider(NewsRepositoryFactory.create(newsModuleParam, provideNewsApiProvider));
  }

  @Override
  public NewsManager newsManager() {
    return provideNewsManagerProvider.get();
  }

  public static final class Builder {
    private NewsModule newsModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    /**
     * NewsModule is optional and falls back to a fresh instance. BaseComponent has no default and
     * must be set before build().
     */
    public NewsComponent build() {
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerNewsComponent(newsModule, baseComponent);
    }

    public Builder newsModule(NewsModule newsModule) {
      Preconditions.checkNotNull(newsModule);
      this.newsModule = newsModule;
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      Preconditions.checkNotNull(baseComponent);
      this.baseComponent = baseComponent;
      return this;
    }
  }

  /**
   * Asks baseComponent for the client on every get(). The message passed along says a null client
   * is not accepted here.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final BaseComponent baseComponent;

    OkHttpClientProvider(BaseComponent baseComponent) {this.baseComponent = baseComponent;}

    @Override
    public OkHttpClient get() {
      OkHttpClient client = baseComponent.okHttpClient();
      Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
      return client;
    }
  }
}

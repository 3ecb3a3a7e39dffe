/*
 * Dagger factory that supplies NewsListLoader. The get() method asks the NewsApi provider for an
 * api on each call and passes it to NewsModule.provideNewsRepository. The static method rejects a
 * null result from the module.
 */
package de.syvino.app.news.di;

import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.paging.NewsListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsRepositoryFactory implements Factory<NewsListLoader> {
    private final NewsModule module;
    private final Provider<NewsApi> newsApi;

    public NewsRepositoryFactory(NewsModule module, Provider<NewsApi> newsApi) {
        this.module = module;
        this.newsApi = newsApi;
    }

    public static NewsRepositoryFactory create(NewsModule module, Provider<NewsApi> newsApi) {
        return new NewsRepositoryFactory(module, newsApi);
    }

    public static NewsListLoader provideNewsRepository(NewsModule module, NewsApi newsApi) {
        NewsListLoader repository = module.provideNewsRepository(newsApi);
        // A null loader throws NullPointerException with this message instead of being injected.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public NewsListLoader get() {
        // The api is obtained through the provider at call time, so building the loader triggers
        // the NewsApi factory chain.
        return provideNewsRepository(this.module, (NewsApi) this.newsApi.get());
    }
}

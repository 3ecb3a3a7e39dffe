package de.syvino.app.news.di;

import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.newsmodule.repository.NewsRepository;

/**
 * get() asks the API provider on each call and builds a new repository every time, so no instance
 * is shared unless the provider does that.
 */
public final class NewsRepositoryFactory implements g.c.d_2<NewsRepository> {
    private final NewsModule module;
    private final i.a.a<NewsApi> newsApi;

    public NewsRepositoryFactory(NewsModule module, i.a.a<NewsApi> newsApi) {
        this.module = module;
        this.newsApi = newsApi;
    }

    public static NewsRepositoryFactory create(NewsModule module, i.a.a<NewsApi> newsApi) {
        return new NewsRepositoryFactory(module, newsApi);
    }

    /**
     * The static form lets a caller that already holds an API bypass the provider.
     */
    public static NewsRepository provideNewsRepository(NewsModule module, NewsApi newsApi) {
        NewsRepository repository = module.provideNewsRepository(newsApi);
        g.c.g_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public NewsRepository get() {
        return provideNewsRepository(this.module, (NewsApi) this.newsApi.get());
    }
}

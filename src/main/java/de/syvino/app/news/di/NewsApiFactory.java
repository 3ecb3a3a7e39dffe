package de.syvino.app.news.di;

import de.syvino.app.news.data.api.NewsApi;

import l.c0;

/**
 * get() takes a fresh client from the provider on each call and builds a new API each time.
 */
public final class NewsApiFactory implements g.c.d_2<NewsApi> {
    private final NewsModule module;
    private final i.a.a<c0> clientProvider;

    public NewsApiFactory(NewsModule module, i.a.a<c0> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static NewsApiFactory create(NewsModule module, i.a.a<c0> clientProvider) {
        return new NewsApiFactory(module, clientProvider);
    }

    /**
     * The static form lets a caller that already holds a client bypass the provider.
     */
    public static NewsApi provideNewsApi(NewsModule module, c0 client) {
        NewsApi api = module.provideNewsApi(client);
        g.c.g_2.c(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    @Override
    public NewsApi get() {
        return provideNewsApi(this.module, this.clientProvider.get());
    }
}

package de.syvino.app.news.di;

import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.data.api.retrofit.RetrofitNewsApi;
import de.syvino.app.news.data.api.retrofit.RetrofitNewsApiImpl;
import de.syvino.app.newsmodule.repository.NewsRepository;

import f.h.b.u;

import l.c0;

import o.s;

public final class NewsModule {
    /**
     * Builds a new API instance over the given client on every call. Nothing here is cached, so
     * reuse depends on how the caller scopes it.
     */
    public final NewsApi provideNewsApi(c0 client) {
        u gson = (new u.a()).c();
        s.b retrofit = new s.b();
        retrofit.g(client);
        retrofit.c("https://www.news-portal.example/api/news/");
        retrofit.a(o.x.a.e_2.e(p.t.a.b()));
        retrofit.b(o.y.b.a.f(gson));
        RetrofitNewsApi api = retrofit.e().b(RetrofitNewsApi.class);
        return new RetrofitNewsApiImpl(api);
    }

    /**
     * Wraps whichever API is injected. No check is made here on the argument.
     */
    public final NewsRepository provideNewsRepository(NewsApi newsApi) {
        return new NewsRepository(newsApi);
    }
}

/*
 * Dagger factory that supplies NewsApi. The get() method asks the client provider for an
 * OkHttpClient on each call and hands it to NewsModule.provideNewsApi. The static provideNewsApi
 * enforces the non-null contract on what the module returns.
 */
package de.syvino.app.news.di;

import de.syvino.app.news.data.api.NewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewsApiFactory implements Factory<NewsApi> {
    private final NewsModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NewsApiFactory(NewsModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static NewsApiFactory create(NewsModule module, Provider<OkHttpClient> clientProvider) {
        return new NewsApiFactory(module, clientProvider);
    }

    public static NewsApi provideNewsApi(NewsModule module, OkHttpClient client) {
        NewsApi api = module.provideNewsApi(client);
        // A null result throws NullPointerException with this message instead of injecting null.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    @Override
    public NewsApi get() {
        // The client comes from the provider on each call, and this factory itself does not cache
        // the api it returns.
        return provideNewsApi(this.module, this.clientProvider.get());
    }
}

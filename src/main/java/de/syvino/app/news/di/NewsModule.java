/*
 * Dagger module for the news feature. provideNewsApi builds a Retrofit client over the given
 * OkHttpClient and wraps the generated interface in RetrofitNewsApiImpl. provideNewsRepository
 * builds a NewsListLoader on top of whatever NewsApi it receives.
 */
package de.syvino.app.news.di;

import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.data.api.retrofit.RetrofitNewsApi;
import de.syvino.app.news.data.api.retrofit.RetrofitNewsApiImpl;
import de.syvino.app.news.paging.NewsListLoader;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import rx.schedulers.Schedulers;

public final class NewsModule {
    public final NewsApi provideNewsApi(OkHttpClient client) {
        // KotlinJsonAdapterFactory lets Moshi build JSON adapters for Kotlin classes through
        // reflection.
        Moshi gson = (new Moshi.Builder()).add(new KotlinJsonAdapterFactory()).build();
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.client(client);
        retrofit.baseUrl(NewsApi.API_URL);
        // Calls made through this adapter subscribe on the RxJava io scheduler, so network work
        // runs off the calling thread.
        retrofit.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        retrofit.addConverterFactory(MoshiConverterFactory.create(gson));
        // Each call builds a fresh Retrofit instance and interface proxy, which the NewsApi
        // implementation then wraps.
        RetrofitNewsApi api = retrofit.build().create(RetrofitNewsApi.class);
        return new RetrofitNewsApiImpl(api);
    }

    public final NewsListLoader provideNewsRepository(NewsApi newsApi) {
        return new NewsListLoader(newsApi);
    }
}

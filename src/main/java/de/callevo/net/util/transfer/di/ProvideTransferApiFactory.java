/*
 * Supplies a TransferApi to dependency injection by pulling each dependency from its Provider and
 * handing them to TransferModule.provideTransferApi. get resolves the providers again on every
 * call, and the module code builds a new client and Retrofit instance each time. The static
 * provideTransferApi can also be called directly with ready values. On either path, a null result
 * from the module fails with the given message.
 */
package de.callevo.net.util.transfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.callevo.net.util.transfer.TransferApi;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class ProvideTransferApiFactory implements Factory<TransferApi> {

    private final Provider<RxJavaCallAdapterFactory> converterFactory;
    private final Provider<Moshi> gson;
    private final Provider<HttpLoggingInterceptor> loggingInterceptor;
    private final TransferModule module;
    private final Provider<OkHttpClient> okHttpClient;

    public ProvideTransferApiFactory(TransferModule module,
                                     Provider<OkHttpClient> okHttpClient,
                                     Provider<RxJavaCallAdapterFactory> converterFactory,
                                     Provider<HttpLoggingInterceptor> loggingInterceptor,
                                     Provider<Moshi> gson) {
        this.module = module;
        this.okHttpClient = okHttpClient;
        this.converterFactory = converterFactory;
        this.loggingInterceptor = loggingInterceptor;
        this.gson = gson;
    }

    @Override
    public TransferApi get() {
        // Resolves the providers in the order of the module method's arguments: client, call
        // adapter factory, logging interceptor, gson.
        return provideTransferApi(module, okHttpClient.get(), converterFactory.get(), loggingInterceptor.get(), gson.get());
    }

    /**
     * Takes the providers in the same order as the constructor and only wraps them; nothing is
     * resolved until get is called.
     */
    public static ProvideTransferApiFactory create(TransferModule module,
                                                   Provider<OkHttpClient> okHttpClient,
                                                   Provider<RxJavaCallAdapterFactory> converterFactory,
                                                   Provider<HttpLoggingInterceptor> loggingInterceptor,
                                                   Provider<Moshi> gson) {
        return new ProvideTransferApiFactory(module, okHttpClient, converterFactory, loggingInterceptor, gson);
    }

    public static TransferApi provideTransferApi(TransferModule module,
                                                 OkHttpClient okHttpClient,
                                                 RxJavaCallAdapterFactory converterFactory,
                                                 HttpLoggingInterceptor loggingInterceptor,
                                                 Moshi gson) {
        // Preconditions.checkNotNull returns the value unchanged when it is not null.
        return Preconditions.checkNotNull(module.provideTransferApi(okHttpClient, converterFactory, loggingInterceptor, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger module that builds the Retrofit-backed TransferApi and the Transferer that uses it.
 */
package de.callevo.net.util.transfer.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import de.callevo.net.util.transfer.TransferApi;
import de.callevo.net.util.transfer.Transferer;
import de.callevo.net.util.transfer.retrofit.RetrofitTransfer;
import de.callevo.net.util.transfer.retrofit.RetrofitTransferApi;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module
public final class TransferModule {

    @Provides
    public final TransferApi provideTransferApi(OkHttpClient okHttpClient,
                                                RxJavaCallAdapterFactory converterFactory,
                                                HttpLoggingInterceptor loggingInterceptor,
                                                Moshi gson) {

        // newBuilder derives a client that shares the injected one's settings and connection pool,
        // so adding the interceptor leaves the injected client unchanged.
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client);
        // Retrofit refuses to build without a base URL; relative paths in RetrofitTransferApi
        // resolve against this one.
        retrofitBuilder.baseUrl("http://localhost");
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(gson));
        // The parameter named converterFactory is registered as the call adapter factory, while
        // Moshi converts the bodies.
        retrofitBuilder.addCallAdapterFactory(converterFactory);
        Retrofit retrofit = retrofitBuilder.build();

        RetrofitTransferApi api = retrofit.create(RetrofitTransferApi.class);

        // The Retrofit proxy is wrapped in RetrofitTransfer, which callers receive as the
        // TransferApi.
        return new RetrofitTransfer(api);
    }

    @Provides
    public final Transferer provideTransferer(Application application, TransferApi transferApi) {
        return new Transferer(application, transferApi);
    }
}

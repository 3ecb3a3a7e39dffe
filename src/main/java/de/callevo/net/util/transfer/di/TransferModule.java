package de.callevo.net.util.transfer.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import de.callevo.net.util.transfer.TransferApi;
import de.callevo.net.util.transfer.Transferer;
import de.callevo.net.util.transfer.retrofit.RetrofitTransfer;
import de.callevo.net.util.transfer.retrofit.RetrofitTransferApi;

import f.h.b.u;

import l.c0;

import o.s;
import o.x.a.e_2;

@Module
public final class TransferModule {

    /**
     * Every call builds its own client and service from the injected dependencies; nothing is
     * cached here.
     */
    @Provides
    public final TransferApi provideTransferApi(c0 okHttpClient,
                                                e_2 converterFactory,
                                                l.l0.a loggingInterceptor,
                                                u gson) {

        c0.a clientBuilder = okHttpClient.H();
        clientBuilder.a(loggingInterceptor);
        c0 client = clientBuilder.c();

        s.b retrofitBuilder = new s.b();
        retrofitBuilder.g(client);
        retrofitBuilder.c("http://localhost");
        retrofitBuilder.b(o.y.b.a.f(gson));
        retrofitBuilder.a(converterFactory);
        s retrofit = retrofitBuilder.e();

        // The generated RetrofitTransferApi is wrapped by RetrofitTransfer, which is what callers
        // see as TransferApi.
        RetrofitTransferApi api = retrofit.b(RetrofitTransferApi.class);

        return new RetrofitTransfer(api);
    }

    @Provides
    public final Transferer provideTransferer(Application application, TransferApi transferApi) {
        // Transferer receives the Application context, which outlives any single screen.
        return new Transferer(application, transferApi);
    }
}

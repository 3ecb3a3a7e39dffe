package de.callevo.net.util.transfer.di;

import de.callevo.net.util.transfer.Factory;
import dagger.internal.Preconditions;

import de.callevo.net.util.transfer.TransferApi;

import f.h.b.u;

import javax.inject.Provider;

import l.c0;

import o.x.a.e_2;

/**
 * Each get resolves all four providers anew and delegates to TransferModule; no TransferApi
 * instance is kept.
 */
public final class ProvideTransferApiFactory implements Factory<TransferApi> {

    private final Provider<e_2> converterFactory;
    private final Provider<u> gson;
    private final Provider<l.l0.a> loggingInterceptor;
    private final TransferModule module;
    private final Provider<c0> okHttpClient;

    public ProvideTransferApiFactory(TransferModule module,
                                     Provider<c0> okHttpClient,
                                     Provider<e_2> converterFactory,
                                     Provider<l.l0.a> loggingInterceptor,
                                     Provider<u> gson) {
        this.module = module;
        this.okHttpClient = okHttpClient;
        this.converterFactory = converterFactory;
        this.loggingInterceptor = loggingInterceptor;
        this.gson = gson;
    }

    @Override
    public TransferApi get() {
        // Arguments are passed in the order TransferModule.provideTransferApi declares them.
        return provideTransferApi(module, okHttpClient.get(), converterFactory.get(), loggingInterceptor.get(), gson.get());
    }

    public static ProvideTransferApiFactory create(TransferModule module,
                                                   Provider<c0> okHttpClient,
                                                   Provider<e_2> converterFactory,
                                                   Provider<l.l0.a> loggingInterceptor,
                                                   Provider<u> gson) {
        return new ProvideTransferApiFactory(module, okHttpClient, converterFactory, loggingInterceptor, gson);
    }

    /**
     * Static so a TransferApi can be built from plain values without creating this factory.
     */
    public static TransferApi provideTransferApi(TransferModule module,
                                                 c0 okHttpClient,
                                                 e_2 converterFactory,
                                                 l.l0.a loggingInterceptor,
                                                 u gson) {
        // A null from the module fails here with this message rather than surfacing later at an
        // injection site.
        return Preconditions.checkNotNull(module.provideTransferApi(okHttpClient, converterFactory, loggingInterceptor, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a Transferer by resolving the Application and TransferApi providers on each get and
 * passing them to TransferModule.provideTransferer; a null result fails with the given message.
 */
package de.callevo.net.util.transfer.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.callevo.net.util.transfer.TransferApi;
import de.callevo.net.util.transfer.Transferer;

import javax.inject.Provider;

public final class ProvideTransfererFactory implements Factory<Transferer> {

    private final Provider<Application> application;
    private final TransferModule module;
    private final Provider<TransferApi> transferApi;

    public ProvideTransfererFactory(TransferModule module, Provider<Application> application, Provider<TransferApi> transferApi) {
        this.module = module;
        this.application = application;
        this.transferApi = transferApi;
    }

    @Override
    public Transferer get() {
        // Each call resolves both providers again, so how often a TransferApi is built depends on
        // how that provider is scoped.
        return provideTransferer(module, application.get(), transferApi.get());
    }

    /**
     * Only stores the providers; resolving them waits until get is called.
     */
    public static ProvideTransfererFactory create(TransferModule module, Provider<Application> application, Provider<TransferApi> transferApi) {
        return new ProvideTransfererFactory(module, application, transferApi);
    }

    public static Transferer provideTransferer(TransferModule module, Application application, TransferApi transferApi) {
        return Preconditions.checkNotNull(module.provideTransferer(application, transferApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger factory exposing ExploreDataModule.provideRepository. get() reads an EventBus and a
 * SyviNoApi from its providers and builds a repository, and that repository registers its event
 * sources on the bus while it is being constructed.
 */
package de.syvino.app.explore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.explore.repo.ExploreRepository;

import javax.inject.Provider;

public final class ExploreDataModule_ProvideRepositoryFactory implements Factory<ExploreRepository> {
    private final ExploreDataModule module;
    private final Provider<EventBus> sessionProvider;
    private final Provider<SyviNoApi> apiProvider;

    public ExploreDataModule_ProvideRepositoryFactory(ExploreDataModule module, Provider<EventBus> sessionProvider, Provider<SyviNoApi> apiProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
    }

    public static ExploreDataModule_ProvideRepositoryFactory create(ExploreDataModule module, Provider<EventBus> sessionProvider, Provider<SyviNoApi> apiProvider) {
        return new ExploreDataModule_ProvideRepositoryFactory(module, sessionProvider, apiProvider);
    }

    public static ExploreRepository provideRepository(ExploreDataModule instance, EventBus session, SyviNoApi api) {
        ExploreRepository repository = instance.provideRepository(session, api);
        // Throws a NullPointerException with this message if the module yields null.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (ExploreRepository)repository;
    }

    @Override
    public ExploreRepository get() {
        // Nothing is kept here, so every get() creates another ExploreRepositoryImpl, and each new
        // instance calls defineSource on the bus again.
        return provideRepository(this.module, sessionProvider.get(), apiProvider.get());
    }
}

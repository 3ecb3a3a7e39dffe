/*
 * Supplies a GolfClubEntityList by reusing the GolfClubEntityRepositoryProxy from its provider.
 * The proxy type is assignable to GolfClubEntityList, so the checked proxy itself is the result.
 * get() fetches one proxy per call and passes it to provideGolfClub. That method first hands the
 * proxy to the module's bindGolfClubEntity, then null-checks and returns the same object.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityRepositoryProxy;

import javax.inject.Provider;

public final class GolfClubFactory implements Factory<GolfClubEntityList> {
    private final EntityModule module;
    private final Provider<GolfClubEntityRepositoryProxy> proxyProvider;

    public GolfClubFactory(EntityModule module, Provider<GolfClubEntityRepositoryProxy> proxyProvider) {
        this.module = module;
        this.proxyProvider = proxyProvider;
    }

    public static GolfClubFactory create(EntityModule module, Provider<GolfClubEntityRepositoryProxy> proxyProvider) {
        return new GolfClubFactory(module, proxyProvider);
    }

    public static GolfClubEntityList provideGolfClub(EntityModule module, GolfClubEntityRepositoryProxy proxyProvider) {

        // The module binding hands back the proxy it was given.
        module.bindGolfClubEntity(proxyProvider);
        // The check runs on the argument itself. A null proxy fails here with a
        // NullPointerException unless bindGolfClubEntity has already thrown on it.
        GolfClubEntityList provideGolfClub = Preconditions.checkNotNull(proxyProvider, "Cannot return null from a non-@Nullable @Provides method");
        return provideGolfClub;
    }

    @Override
    public GolfClubEntityList get() {
        return provideGolfClub(module, proxyProvider.get());
    }
}

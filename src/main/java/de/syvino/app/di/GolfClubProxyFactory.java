/*
 * Supplies a GolfClubEntityRepositoryProxy. get() has no providers to resolve and calls the static
 * provideGolfClubProxy. That method asks EntityModule.provideGolfClubProxy for the instance and
 * throws a NullPointerException if it is null. Nothing is cached here, so whether calls share one
 * proxy is up to the module.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityRepositoryProxy;

public final class GolfClubProxyFactory implements Factory<GolfClubEntityRepositoryProxy> {
    private final EntityModule module;

    public GolfClubProxyFactory(EntityModule module) {
        this.module = module;
    }

    public static GolfClubProxyFactory create(EntityModule module) {
        return new GolfClubProxyFactory(module);
    }

    public static GolfClubEntityRepositoryProxy provideGolfClubProxy(EntityModule module) {

        GolfClubEntityRepositoryProxy provideGolfClubProxy = Preconditions.checkNotNull(module.provideGolfClubProxy(), "Cannot return null from a non-@Nullable @Provides method");
        return provideGolfClubProxy;
    }

    @Override
    public GolfClubEntityRepositoryProxy get() {
        return provideGolfClubProxy(module);
    }
}

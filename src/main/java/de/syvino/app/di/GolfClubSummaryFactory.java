/*
 * Supplies a GolfCourseEntityRepositoryProxy, taken from EntityModule.provideGolfClubProxyBuilder.
 * get() needs no other dependency and goes straight to the static method. That method returns the
 * module's result unchanged or throws a NullPointerException on null. No instance is kept between
 * calls.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.golfclub.GolfCourseEntityRepositoryProxy;

public final class GolfClubSummaryFactory implements Factory<GolfCourseEntityRepositoryProxy> {
    private final EntityModule module;

    public GolfClubSummaryFactory(EntityModule module) {
        this.module = module;
    }

    public static GolfClubSummaryFactory create(EntityModule module) {
        return new GolfClubSummaryFactory(module);
    }

    public static GolfCourseEntityRepositoryProxy provideGolfClubSummary(EntityModule module) {

        GolfCourseEntityRepositoryProxy provideGolfClubSummary = Preconditions.checkNotNull(module.provideGolfClubProxyBuilder(), "Cannot return null from a non-@Nullable @Provides method");
        return provideGolfClubSummary;
    }

    @Override
    public GolfCourseEntityRepositoryProxy get() {
        return provideGolfClubSummary(module);
    }
}

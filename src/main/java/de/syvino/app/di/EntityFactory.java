/*
 * Dagger factory that builds the entity collection through EntityModule.provideEntityRegistry.
 * Five of its dependencies are handed over as Lazy wrappers, so each is created only if and when
 * the collection first asks for it. The proxy source, by contrast, is resolved right away on every
 * get. Nothing is cached here, so each get call builds a new collection.
 */
package de.syvino.app.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.proxy.ProxySource;
import de.syvino.app.data.user.UserService;

import javax.inject.Provider;

public final class EntityFactory implements Factory<AnyEntityCollection> {
    private final EntityModule module;
    /**
     * Providers are matched by position: the order here, in the constructor and in provideEntity
     * must stay CurrentUser, GolfClubFollowing, PostActions, ReviewActions, UserService,
     * ProxySource.
     */
    private final Provider<CurrentUser> unitsProvider;
    private final Provider<GolfClubFollowing> locationProvider;
    private final Provider<PostActions> sessionProvider;
    private final Provider<ReviewActions> settingsProvider;
    private final Provider<UserService> userProvider;
    private final Provider<ProxySource> proxyProvider;

    public EntityFactory(EntityModule module, Provider<CurrentUser> unitsProvider, Provider<GolfClubFollowing> locationProvider, Provider<PostActions> sessionProvider, Provider<ReviewActions> settingsProvider, Provider<UserService> userProvider, Provider<ProxySource> proxyProvider) {
        this.module = module;
        this.unitsProvider = unitsProvider;
        this.locationProvider = locationProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.proxyProvider = proxyProvider;
    }

    public static EntityFactory create(EntityModule module, Provider<CurrentUser> unitsProvider, Provider<GolfClubFollowing> locationProvider, Provider<PostActions> sessionProvider, Provider<ReviewActions> settingsProvider, Provider<UserService> userProvider, Provider<ProxySource> proxyProvider) {
        return new EntityFactory(module, unitsProvider, locationProvider, sessionProvider, settingsProvider, userProvider, proxyProvider);
    }

    public static AnyEntityCollection provideEntity(EntityModule instance, Lazy<CurrentUser> unitsProvider, Lazy<GolfClubFollowing> locationProvider, Lazy<PostActions> sessionProvider, Lazy<ReviewActions> settingsProvider, Lazy<UserService> userProvider, ProxySource proxyProvider) {
        AnyEntityCollection collection = instance.provideEntityRegistry(unitsProvider, locationProvider, sessionProvider, settingsProvider, userProvider, proxyProvider);
        // A null from the module throws a NullPointerException with this message instead of being
        // injected.
        Preconditions.checkNotNull(collection, "Cannot return null from a non-@Nullable @Provides method");
        return collection;
    }

    @Override
    public AnyEntityCollection get() {
        // DoubleCheck.lazy makes each wrapper resolve its provider at most once and then reuse the
        // result, which defers creating those five services until the collection uses them; only
        // proxyProvider.get() runs immediately.
        return provideEntity(module, DoubleCheck.lazy(unitsProvider), DoubleCheck.lazy(locationProvider), DoubleCheck.lazy(sessionProvider), DoubleCheck.lazy(settingsProvider), DoubleCheck.lazy(userProvider), proxyProvider.get());
    }
}

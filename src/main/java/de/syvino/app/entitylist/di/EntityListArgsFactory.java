/*
 * Supplies EntityListActivity.ListContext values for injection by delegating to
 * EntityListModule.provideArgs. The constructor, or the static create, keeps the module together
 * with providers for a UserSession and an AnyEntityCollection. On each call, get resolves both
 * providers and hands them with the module to the static provideArgs, which checks the result.
 */
package de.syvino.app.entitylist.di;

import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.entitylist.EntityListActivity;
import de.syvino.app.common.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class EntityListArgsFactory implements Factory<EntityListActivity.ListContext> {

    private final EntityListModule module;

    private final Provider<UserSession> hostProvider;

    private final Provider<AnyEntityCollection> entityProvider;

    public EntityListArgsFactory(EntityListModule module, Provider<UserSession> hostProvider,
                                 Provider<AnyEntityCollection> entityProvider) {
        this.module = module;
        this.hostProvider = hostProvider;
        this.entityProvider = entityProvider;
    }

    public static EntityListArgsFactory create(EntityListModule module, Provider<UserSession> hostProvider,
                                               Provider<AnyEntityCollection> entityProvider) {
        return new EntityListArgsFactory(module, hostProvider, entityProvider);
    }

    public static EntityListActivity.ListContext provideArgs(EntityListModule module, UserSession host,
                                                             AnyEntityCollection entity) {
        // checkNotNull throws a NullPointerException with the message below when the module
        // returns null, so callers never receive a null ListContext.
        return checkNotNull(module.provideArgs(host, entity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntityListActivity.ListContext get() {
        // Both providers are read on every call, and the module builds a new EntityListArgs each
        // time, so repeated get calls yield distinct objects.
        return provideArgs(module, hostProvider.get(), entityProvider.get());
    }
}

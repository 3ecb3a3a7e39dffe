/*
 * Dagger factory that supplies the feed entry repository proxy by calling
 * EntityModule.provideFeedProxy on every get, with no caching here. Preconditions turns a null
 * result into a NullPointerException instead of injecting it.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.data.entity.proxy.feed.FeedEntryEntityRepositoryProxy;

public final class FeedFactory implements Factory<FeedEntryEntityRepositoryProxy> {
    private final EntityModule module;

    public FeedFactory(EntityModule module) {
        this.module = module;
    }

    public static FeedFactory create(EntityModule module) {
        return new FeedFactory(module);
    }

    public static FeedEntryEntityRepositoryProxy provideFeedProxy(EntityModule instance) {
        FeedEntryEntityRepositoryProxy proxy = instance.provideFeedProxy();
        Preconditions.checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }

    @Override
    public FeedEntryEntityRepositoryProxy get() {
        return provideFeedProxy(module);
    }
}

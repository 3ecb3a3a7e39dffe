/*
 * Supplies a LikeEntityMerger from EntityModule.provideLikeProxy. get() only forwards to the
 * static method, which null-checks the module's result and throws a NullPointerException with the
 * given message if it is null. Nothing is cached.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.like.LikeEntityMerger;

public final class LikeProxyFactory implements Factory<LikeEntityMerger> {
    private final EntityModule module;

    public LikeProxyFactory(EntityModule module) {
        this.module = module;
    }

    public static LikeProxyFactory create(EntityModule module) {
        return new LikeProxyFactory(module);
    }

    public static LikeEntityMerger provideLikeProxy(EntityModule module) {

        LikeEntityMerger provideLikeProxy = Preconditions.checkNotNull(module.provideLikeProxy(), "Cannot return null from a non-@Nullable @Provides method");
        return provideLikeProxy;
    }

    @Override
    public LikeEntityMerger get() {
        return provideLikeProxy(module);
    }
}

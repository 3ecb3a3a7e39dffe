/*
 * Supplies a MediaEntityMerger from EntityModule.provideMediaProxy. get() forwards to the static
 * provideMediaProxy, which returns the module's result after a null check that throws a
 * NullPointerException. The factory holds only the module and caches no merger.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.media.MediaEntityMerger;

public final class MediaProxyFactory implements Factory<MediaEntityMerger> {
    private final EntityModule module;

    public MediaProxyFactory(EntityModule module) {
        this.module = module;
    }

    public static MediaProxyFactory create(EntityModule module) {
        return new MediaProxyFactory(module);
    }

    public static MediaEntityMerger provideMediaProxy(EntityModule module) {

        MediaEntityMerger provideMediaProxy = Preconditions.checkNotNull(module.provideMediaProxy(), "Cannot return null from a non-@Nullable @Provides method");
        return provideMediaProxy;
    }

    @Override
    public MediaEntityMerger get() {
        return provideMediaProxy(module);
    }
}

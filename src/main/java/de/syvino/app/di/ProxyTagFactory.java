package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.tag.TagEntityMerger;

/**
 * Supplies the TagEntityMerger made by EntityModule.provideTagProxy, rejecting null.
 */
public final class ProxyTagFactory implements Factory<TagEntityMerger> {
  private final EntityModule module;

  public ProxyTagFactory(EntityModule module) {
    this.module = module;
  }

  public static ProxyTagFactory create(EntityModule module) {
    return new ProxyTagFactory(module);
  }

  public static TagEntityMerger provideProxyTag(EntityModule module) {
    // Nothing here caches, so whether each get yields a fresh TagEntityMerger depends only on
    // provideTagProxy.
    return Preconditions.checkNotNull(module.provideTagProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TagEntityMerger get() {
    return provideProxyTag(module);
  }
}

/*
 * Supplies the PostEntityMerger made by EntityModule.providePostProxy, rejecting null.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.post.PostEntityMerger;

public final class ProxyPostFactory implements Factory<PostEntityMerger> {
  private final EntityModule module;

  public ProxyPostFactory(EntityModule module) {
    this.module = module;
  }

  public static ProxyPostFactory create(EntityModule module) {
    return new ProxyPostFactory(module);
  }

  public static PostEntityMerger provideProxyPost(EntityModule module) {
    // Each call asks the module again, with no caching in this class; PostEntityFactory takes its
    // merger from a provider of this type.
    return Preconditions.checkNotNull(module.providePostProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PostEntityMerger get() {
    return provideProxyPost(module);
  }
}

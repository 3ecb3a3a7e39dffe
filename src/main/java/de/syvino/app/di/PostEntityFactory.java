/*
 * Exposes the PostEntityMerger as the PostEntityRepository binding, after passing it through
 * EntityModule.bindPostEntity.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.post.PostEntityRepository;
import de.syvino.app.data.entity.proxy.post.PostEntityMerger;
import javax.inject.Provider;

public final class PostEntityFactory implements Factory<PostEntityRepository> {
  private final EntityModule module;

  private final Provider<PostEntityMerger> source;

  public PostEntityFactory(EntityModule module, Provider<PostEntityMerger> source) {
    this.module = module;
    this.source = source;
  }

  public static PostEntityFactory create(EntityModule module, Provider<PostEntityMerger> source) {
    return new PostEntityFactory(module, source);
  }

  public static PostEntityRepository providePostEntity(EntityModule module, PostEntityMerger source) {
    // The object returned is the merger passed in, cast to PostEntityRepository, after
    // bindPostEntity has been called with it.
    module.bindPostEntity(source);
    // checkNotNull rejects a null merger from the provider; the cast throws ClassCastException if
    // the merger is not a PostEntityRepository.
    return (PostEntityRepository) Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PostEntityRepository get() {
    return providePostEntity(module, source.get());
  }
}

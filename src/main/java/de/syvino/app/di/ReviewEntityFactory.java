package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.review.ReviewEntityMerger;
import de.syvino.app.data.entity.review.ReviewEntityType;
import javax.inject.Provider;

/**
 * Exposes the ReviewEntityMerger as the ReviewEntityType binding, after passing it to
 * EntityModule.bindReviewEntity.
 */
public final class ReviewEntityFactory implements Factory<ReviewEntityType> {
  private final EntityModule module;

  private final Provider<ReviewEntityMerger> source;

  public ReviewEntityFactory(EntityModule module, Provider<ReviewEntityMerger> source) {
    this.module = module;
    this.source = source;
  }

  public static ReviewEntityFactory create(EntityModule module, Provider<ReviewEntityMerger> source) {
    return new ReviewEntityFactory(module, source);
  }

  public static ReviewEntityType provideReviewEntity(EntityModule module, ReviewEntityMerger source) {
    // The result is the merger argument itself, cast to ReviewEntityType; consumers of this type
    // receive the merger.
    module.bindReviewEntity(source);
    // A null merger throws NullPointerException; a merger that does not implement ReviewEntityType
    // throws ClassCastException.
    return (ReviewEntityType) Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReviewEntityType get() {
    return provideReviewEntity(module, source.get());
  }
}

package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.review.ReviewEntityMerger;

/**
 * Supplies the ReviewEntityMerger made by EntityModule.provideReviewProxy, rejecting null.
 */
public final class ProxyReviewFactory implements Factory<ReviewEntityMerger> {
  private final EntityModule module;

  public ProxyReviewFactory(EntityModule module) {
    this.module = module;
  }

  public static ProxyReviewFactory create(EntityModule module) {
    return new ProxyReviewFactory(module);
  }

  public static ReviewEntityMerger provideProxyReview(EntityModule module) {
    // Each call asks the module again, with no caching here; ReviewEntityFactory takes its merger
    // from a provider of this type.
    return Preconditions.checkNotNull(module.provideReviewProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReviewEntityMerger get() {
    return provideProxyReview(module);
  }
}

/*
 * Dagger factory for the review list controller. Each get call takes a ReviewSession and a
 * ReviewHost from the two providers and hands them, with the module, to provideController.
 * provideController delegates to ReviewModule.createController, which constructs a new controller,
 * so every get returns a fresh instance.
 */
package de.syvino.app.review.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.review.ui.ReviewActivity;
import de.syvino.app.review.ui.epoxy.ReviewEpoxyController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewEpoxyControllerFactory implements Factory<ReviewEpoxyController<?>> {

   private final ReviewModule module;
   private final Provider<ReviewSession> viewProvider;
   private final Provider<ReviewActivity.ReviewHost> listenerProvider;

   public ReviewEpoxyControllerFactory(ReviewModule module, Provider<ReviewSession> viewProvider,
       Provider<ReviewActivity.ReviewHost> listenerProvider) {
      this.module = module;
      this.viewProvider = viewProvider;
      this.listenerProvider = listenerProvider;
   }

   public static ReviewEpoxyControllerFactory create(ReviewModule module, Provider<ReviewSession> viewProvider,
       Provider<ReviewActivity.ReviewHost> listenerProvider) {
      return new ReviewEpoxyControllerFactory(module, viewProvider, listenerProvider);
   }

   public static ReviewEpoxyController<?> provideController(ReviewModule module, ReviewSession session,
       ReviewActivity.ReviewHost listener) {
      // A null from the module fails right away with this message, so it never reaches injected
      // code.
      return Preconditions.checkNotNull(module.createController(session, listener),
              "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ReviewEpoxyController<?> get() {
      // Both providers are resolved on each call, the session first.
      return provideController(module, viewProvider.get(), listenerProvider.get());
   }
}

/*
 * Dagger factory for the review host. get resolves both providers, and provideListener then asks
 * ReviewModule.createListener to wrap the results. That method builds a new
 * ReviewListenerForwarder on each call, so every get yields a separate forwarder over whatever
 * instances the providers return.
 */
package de.syvino.app.review.di;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.review.ui.ReviewActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ReviewActivity.ReviewHost. The field named listenerProvider supplies the
 * EntityActions argument, and callbackProvider the InteractionListener.
 */
public final class ReviewListenerFactory implements Factory<ReviewActivity.ReviewHost> {

   private final ReviewModule module;
   private final Provider<EntityActions> listenerProvider;
   private final Provider<InteractionListener> callbackProvider;

   public ReviewListenerFactory(ReviewModule module, Provider<EntityActions> listenerProvider,
       Provider<InteractionListener> callbackProvider) {
      this.module = module;
      this.listenerProvider = listenerProvider;
      this.callbackProvider = callbackProvider;
   }

   public static ReviewListenerFactory create(ReviewModule module, Provider<EntityActions> listenerProvider,
       Provider<InteractionListener> callbackProvider) {
      return new ReviewListenerFactory(module, listenerProvider, callbackProvider);
   }

   public static ReviewActivity.ReviewHost provideListener(ReviewModule module, EntityActions actions,
       InteractionListener callback) {
      // A null from the module fails at once with this message, so callers never receive a null
      // host.
      return Preconditions.checkNotNull(module.createListener(actions, callback),
          "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ReviewActivity.ReviewHost get() {
      // Both providers are queried on every call, the actions first.
      return provideListener(module, listenerProvider.get(), callbackProvider.get());
   }
}

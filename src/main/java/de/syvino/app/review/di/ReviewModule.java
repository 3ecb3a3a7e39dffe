/*
 * Module for the review screen: it keeps the activity and builds the two review objects.
 * createListener wraps the actions and the interaction listener in a new ReviewListenerForwarder.
 * createController builds a new controller from the activity's application context, the session
 * and that host. Both methods construct a new instance on each call.
 */
package de.syvino.app.review.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.review.ui.ReviewActivity;
import de.syvino.app.review.ui.epoxy.ReviewEpoxyController;
import de.syvino.app.ui.base.ActivityModule;

public final class ReviewModule extends ActivityModule<ReviewActivity> {

   private final ReviewActivity activity;

   public ReviewModule(ReviewActivity activity) {
      super(activity);
      this.activity = activity;
   }

   public ReviewActivity.ReviewHost createListener(EntityActions actions, InteractionListener callback) {
      return new ReviewListenerForwarder(actions, callback);
   }

   public ReviewEpoxyController<?> createController(ReviewSession session, ReviewActivity.ReviewHost listener) {
      return new ReviewEpoxyController<>(activity.getApplicationContext(), session, listener);
   }
}

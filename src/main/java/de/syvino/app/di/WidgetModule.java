/*
 * Builds the widget-level presenters and listeners from the event bus, the auth, session, user and
 * location services, and Picasso.
 */
package de.syvino.app.di;

import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.ReviewSessionImpl;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionTracker;
import de.syvino.app.data.user.UserService;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.feed.FeedController;
import de.syvino.app.location.LocationProvider;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.ui.delegate.BaseDelegateImpl;

public final class WidgetModule {
  public final EntityActions createWidgetPresenter(EventBus eventBus,
      AuthRepository authService, SessionStore catalogView, CurrentUser orderUseCase,
      PostActions postService, UserService taskUseCase, FeedController loadContent,
      com.squareup.picasso.Picasso picasso, ReviewSession screenPresenter) {
    // BaseDelegateImpl takes its arguments in a different order from this method: picasso goes
    // fourth, and taskUseCase comes before postService. A change to either signature must be
    // matched here.
    return new BaseDelegateImpl(eventBus, authService, catalogView, picasso, orderUseCase, taskUseCase, postService, loadContent, screenPresenter);
  }

  public final InteractionListener createWidgetModel(EventBus eventBus) {
    // InteractionTracker gets only the event bus, so it depends on nothing else in the graph.
    return new InteractionTracker(eventBus);
  }

  public final ReviewSession createScreenPresenter(EventBus eventBus,
      LocationProvider controller, CurrentUser orderUseCase, com.squareup.picasso.Picasso picasso) {
    // ReviewSessionImpl takes the location provider first and the bus second, the reverse of this
    // method's parameter order.
    return new ReviewSessionImpl(controller, eventBus, orderUseCase, picasso);
  }
}

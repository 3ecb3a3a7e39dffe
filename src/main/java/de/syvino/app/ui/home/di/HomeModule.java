/*
 * Supplies the home view for dependency injection. It keeps the activity it was constructed with
 * and passes it, together with every service handed to createHome, into a new delegate that
 * implements the home view interface.
 */
package de.syvino.app.ui.home.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.user.UserService;
import de.syvino.app.explore.repo.ExploreRepository;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;
import de.syvino.app.feed.type.FeedSource;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.home.HomeActivity;
import de.syvino.app.ui.home.HomeActivityDelegate;
import de.syvino.app.ui.home.HomeView;

public final class HomeModule extends ActivityModule<HomeActivity> {
	/**
	 * The same activity given to the base module, kept here so createHome can pass it to the
	 * delegate.
	 */
	private final HomeActivity component;

	public HomeModule(HomeActivity component) {
		super(component);
		this.component = component;
	}

	/**
	 * Builds a fresh delegate on each call. The factory wraps this call in a null check, so
	 * returning null here fails at injection time instead of producing a missing view.
	 */
	public final HomeView createHome(CurrentUser currentUser, FeedSource feedSource, UserService userService, FeedCallbacks feedCallbacks, FeedEpoxyControllerFactory feedEpoxyControllerFactory, ExploreRepository exploreRepository, ExplorationEpoxyController explorationEpoxyController, EntityActions baseDelegate, ReviewSession reviewSession, InteractionListener interactionListener, AnyEntityCollection centralEntityRepository) {
		return new HomeActivityDelegate(component, currentUser, feedSource, userService, feedCallbacks, feedEpoxyControllerFactory, exploreRepository, explorationEpoxyController, baseDelegate, reviewSession, interactionListener, centralEntityRepository);
	}
}

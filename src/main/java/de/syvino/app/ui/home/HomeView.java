package de.syvino.app.ui.home;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.explore.ui.ExploreView;
import de.syvino.app.feed.adapter.FeedAdapterDependencies;
import de.syvino.app.ui.more.ProfileDependencies;

/**
 * This is the home screen's combined contract, plus an openMyProfile that takes no context.
 */
public interface HomeView extends InteractionListener, FeedAdapterDependencies, ExploreView, ProfileDependencies, EntityActions {
   void openMyProfile();
}

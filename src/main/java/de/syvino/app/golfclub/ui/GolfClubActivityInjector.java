/*
 * Sets the dependencies of a GolfClubActivity through static methods, each writing one
 * package-visible field of the activity with the value it is given. The instance method
 * injectMembers throws, so these fields are set only by calling the static methods directly, one
 * call per field.
 */
package de.syvino.app.golfclub.ui;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.feed.type.FeedSource;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController;

public final class GolfClubActivityInjector implements dagger.MembersInjector<GolfClubActivity> {

    /**
     * Stores the argument without a null check; calling the method again replaces the earlier
     * value.
     */
    public static void injectWidgetListener(GolfClubActivity activity, EntityActions baseDelegate) {
        activity.baseDelegate = baseDelegate;
    }

    public static void injectPresenter(GolfClubActivity activity, FeedSource feedManager) {
        activity.feedManager = feedManager;
    }

    public static void injectRepository(GolfClubActivity activity, GolfClubEntityList golfClubRepository) {
        activity.golfClubEntityRepository = golfClubRepository;
    }

    public static void injectEpoxyController(GolfClubActivity activity, GolfClubEpoxyController golfClubEpoxyController) {
        activity.golfClubEpoxyController = golfClubEpoxyController;
    }

    public static void injectTracker(GolfClubActivity activity, GolfClubFollowing golfClubManager) {
        activity.golfClubManager = golfClubManager;
    }

    public static void injectNavigator(GolfClubActivity activity, ReviewSession viewContext) {
        activity.viewContext = viewContext;
    }

    @Override
    public void injectMembers(GolfClubActivity instance) {
        // Any caller using this object through the MembersInjector interface gets this exception
        // and has no fields set.
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}

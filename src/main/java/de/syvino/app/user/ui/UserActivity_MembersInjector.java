/*
 * Sets UserActivity's injected fields through seven static methods, one per field. Each method is
 * a plain assignment with no null check. The fields touched are separate, so the methods can run
 * in any order. The instance method from MembersInjector always throws, so the static setters are
 * the only working path.
 */
package de.syvino.app.user.ui;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.data.user.UserService;
import de.syvino.app.feed.type.FeedSource;
import de.syvino.app.user.ui.epoxy.UserEpoxyController;

import dagger.MembersInjector;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
    public static void injectBaseDelegate(UserActivity instance, EntityActions baseDelegate) {
        // This writes the field directly, so the field must be reachable from this package.
        instance.baseDelegate = baseDelegate;
    }

    public static void injectFeedManager(UserActivity instance, FeedSource feedManager) {
        instance.feedManager = feedManager;
    }

    public static void injectGolfClubRepository(UserActivity instance, GolfClubEntityList golfClubRepository) {
        instance.golfClubRepository = golfClubRepository;
    }

    public static void injectUserEntityRepository(UserActivity instance, UserEntityType userEntityRepository) {
        instance.userEntityRepository = userEntityRepository;
    }

    public static void injectUserEpoxyController(UserActivity instance, UserEpoxyController<?> userEpoxyController) {
        instance.userEpoxyController = userEpoxyController;
    }

    public static void injectUserManager(UserActivity instance, UserService userManager) {
        instance.userManager = userManager;
    }

    public static void injectViewContext(UserActivity instance, ReviewSession viewContext) {
        instance.viewContext = viewContext;
    }

    @Override
    public void injectMembers(UserActivity instance) {
        // Injecting through this interface always fails; callers must invoke each static setter
        // themselves.
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}

/*
 * Dagger module for the user screen: it holds the activity and builds the list controller and the
 * combined actions object that the generated factories request.
 */
package de.syvino.app.user.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.user.ui.UserActivity;
import de.syvino.app.user.ui.UserView;
import de.syvino.app.user.ui.epoxy.UserEpoxyController;

public final class UserModule extends ActivityModule<UserActivity> {

    /**
     * Kept alongside the superclass copy so the provider methods can reach the activity's
     * application context.
     */
    private final UserActivity userActivity;

    public UserModule(UserActivity userActivity) {
        super(userActivity);
        this.userActivity = userActivity;
    }

    /**
     * Uses the application context rather than the activity itself as the controller's context
     * argument; the session and view come from the graph.
     */
    public final UserEpoxyController<?> createController(ReviewSession session, UserView view) {
        return new UserEpoxyController<>(userActivity.getApplicationContext(), session, view);
    }

    /**
     * Wraps the two delegates in a new Actions on each call and exposes it only as UserView.
     */
    public final UserView createActions(EntityActions actions, InteractionListener listener) {
        return new Actions(actions, listener);
    }
}

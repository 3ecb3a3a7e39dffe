/*
 * Sets the activity's actorManager and baseDelegate fields through static methods. injectMembers
 * itself throws, so those static setters are the only working path.
 */
package de.syvino.app.cat.base.ui;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.common.session.CurrentUser;

public final class ReviewWebViewInjector implements dagger.MembersInjector<ReviewWebViewFragmentActivity> {

    public static void injectActorManager(ReviewWebViewFragmentActivity target, CurrentUser actorManager) {
        target.actorManager = actorManager;
    }

    public static void injectBaseDelegate(ReviewWebViewFragmentActivity target, EntityActions baseDelegate) {
        target.baseDelegate = baseDelegate;
    }

    @Override
    public void injectMembers(ReviewWebViewFragmentActivity instance) {
        // Always throws UnsupportedOperationException, whatever the instance.
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}

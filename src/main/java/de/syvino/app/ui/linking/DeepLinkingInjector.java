/*
 * Fills DeepLinkingActivity's fields through static methods: injectTracking stores the CurrentUser
 * in actorManager, and injectAlerts stores the EntityActions in baseDelegate.
 */
package de.syvino.app.ui.linking;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.common.session.CurrentUser;

public final class DeepLinkingInjector implements dagger.MembersInjector<DeepLinkingActivity> {
    public static void injectTracking(DeepLinkingActivity deepLinkingActivity, CurrentUser currentUser) {
        deepLinkingActivity.actorManager = currentUser;
    }

    public static void injectAlerts(DeepLinkingActivity deepLinkingActivity, EntityActions entityActions) {
        deepLinkingActivity.baseDelegate = entityActions;
    }

    @Override
    public void injectMembers(DeepLinkingActivity instance) {
        // Always throws, so injection has to go through the static methods above.
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}

/*
 * Sets PFBasicActivity's injected fields through static methods: injectTracker stores the
 * CurrentUser in navigator, and injectPresenter stores the PFBasicView in pfBasicDelegate. The
 * instance method injectMembers always throws.
 */
package de.syvino.app.ui.pfBasic;

import de.syvino.app.common.session.CurrentUser;

public final class PFBasicActivityInjector implements dagger.MembersInjector<PFBasicActivity> {
    public static void injectTracker(PFBasicActivity instance, CurrentUser tracker) {
        instance.navigator = tracker;
    }

    public static void injectPresenter(PFBasicActivity instance, PFBasicView presenter) {
        instance.pfBasicDelegate = presenter;
    }

    @Override
    public void injectMembers(PFBasicActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}

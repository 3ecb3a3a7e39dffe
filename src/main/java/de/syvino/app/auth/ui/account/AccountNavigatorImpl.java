/*
 * Implements the account navigator by holding the activity, session repository and callback
 * manager given at construction and handing the latter two back unchanged. Both completion paths
 * finish the activity, but only sign-up also records a DID_SIGN_UP analytics event.
 */
package de.syvino.app.auth.ui.account;

import com.facebook.CallbackManager;

import de.syvino.app.analytics.Action;
import de.syvino.app.analytics.AppAnalytics;
import de.syvino.app.analytics.Event;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.ui.FragmentNavigator;

public final class AccountNavigatorImpl implements AccountNavigator {
    private final CallbackManager callbackManager;
    private final AccountActivity activity;
    private final AuthRepository session;

    public AccountNavigatorImpl(AccountActivity activity, AuthRepository session, FragmentNavigator fragmentNavigator, CallbackManager callbackManager) {
        this.activity = activity;
        this.session = session;
        this.callbackManager = callbackManager;
    }

    @Override
    public AuthRepository getSession() {
        return this.session;
    }

    @Override
    public void onSignedUp() {
        this.activity.finish();
        // The event is built with a null second argument, so it carries only the action itself.
        AppAnalytics.track(new Event(Action.DID_SIGN_UP, null));
    }

    @Override
    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }
}

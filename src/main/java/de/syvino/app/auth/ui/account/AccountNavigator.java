/*
 * Contract for account screens: exposes the session repository and Facebook callback manager, and
 * reports sign-up completion or closing.
 */
package de.syvino.app.auth.ui.account;

import com.facebook.CallbackManager;

import de.syvino.app.auth.AuthRepository;

public interface AccountNavigator {
    AuthRepository getSession();

    void onSignedUp();

    CallbackManager getCallbackManager();

    void onClose();
}

/*
 * Declares the account operations the app depends on. These are reading the current OAuth session,
 * password and third-party login, account creation, password recovery and logout, and every
 * operation except session lookup and logout returns a Cancellable handle.
 */
package de.syvino.app.auth;

import de.syvino.app.common.Cancellable;
import de.syvino.app.data.api.syvino.auth.OAuthSession;
import de.syvino.app.data.api.syvino.auth.thirdparty.ThirdPartyLoginProvider;

public interface AuthRepository {

    OAuthSession getSession();

    Cancellable login(String username, String password);

    Cancellable loginWithThirdParty(ThirdPartyLoginProvider provider, String session);

    Cancellable createAccount(String firstname, String lastname,
                              String email, String password);

    Cancellable recoverPassword(String username);

    void logout();

}

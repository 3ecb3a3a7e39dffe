/*
 * Exposes the auth repository and the session store that a component instance supplies.
 */
package de.syvino.app.auth.di;

import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;

public interface AuthComponent {

    AuthRepository authRepository();

    SessionStore sessionStore();
}

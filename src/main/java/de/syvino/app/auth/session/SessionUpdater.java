/*
 * An OAuthSession that can also store a new token set through saveSession.
 */
package de.syvino.app.auth.session;

import de.syvino.app.data.api.syvino.auth.OAuthSession;

public interface SessionUpdater extends OAuthSession {
    void saveSession(String accessToken, String refreshToken, long expiresIn, String tokenType);
}

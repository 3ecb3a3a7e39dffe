package de.syvino.app.data.api.syvino.auth;

import de.syvino.app.session.AuthSession;

/**
 * An AuthSession backed by OAuth2 tokens; getExpiresAt is in epoch milliseconds.
 */
public interface OAuthSession extends AuthSession {
    String getAccessToken();

    long getExpiresAt();

    String getRefreshToken();

    String getTokenType();
}

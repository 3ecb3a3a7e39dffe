/*
 * Forwards each OAuthSession method it overrides, unchanged, to the session passed to its
 * constructor, and holds no other state. It can stand in wherever an OAuthSession is expected
 * while the delegate keeps owning the tokens.
 */
package de.syvino.app.auth.session;

import de.syvino.app.session.AuthSession;
import de.syvino.app.data.api.syvino.auth.OAuthSession;

public final class OAuthSessionWrapper implements OAuthSession {

    private final OAuthSession delegate;

    public OAuthSessionWrapper(OAuthSession delegate) {
        // The delegate is stored as given, so a null delegate only fails at the first forwarded
        // call.
        this.delegate = delegate;
    }

    @Override
    public boolean exists() {
        return delegate.exists();
    }

    @Override
    public String getAccessToken() {
        return delegate.getAccessToken();
    }

    @Override
    public String getAuthorizationHeader() {
        return delegate.getAuthorizationHeader();
    }

    @Override
    public long getExpiresAt() {
        return delegate.getExpiresAt();
    }

    @Override
    public String getRefreshToken() {
        return delegate.getRefreshToken();
    }

    @Override
    public String getTokenType() {
        return delegate.getTokenType();
    }

    @Override
    public AuthSession refresh() {
        return delegate.refresh();
    }
}

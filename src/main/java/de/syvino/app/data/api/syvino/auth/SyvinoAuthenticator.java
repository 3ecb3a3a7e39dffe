package de.syvino.app.data.api.syvino.auth;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.session.AuthSession;
import de.syvino.app.session.SessionEvents;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Follows the session through the EventBus. As an interceptor it sends the session's
 * "Authorization: <token_type> <access_token>"; as the authenticator it answers a 401 by
 * refreshing the session (blocking, through AuthSession.refresh) and repeating the request once
 * with the new token. A failed refresh lets the 401 through.
 */
public final class SyvinoAuthenticator implements Interceptor, Authenticator {

    private static final String AUTHORIZATION = "Authorization";

    private volatile AuthSession session;

    public SyvinoAuthenticator(EventBus bus) {
        bus.observe(SessionEvents.sessionStateChangedEvent(EventType.EventTypeFactory))
                .subscribe(state -> session = state.getToken(), error -> { });
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AuthSession current = session;
        if (current == null || !current.exists()) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header(AUTHORIZATION, current.getAuthorizationHeader()).build());
    }

    /**
     * Synchronized, so that concurrent 401s refresh once: a request sent with an older token is
     * repeated with the current one.
     */
    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        AuthSession current = session;
        String sent = response.request().header(AUTHORIZATION);
        if (current == null || sent == null || response.priorResponse() != null) {
            return null;
        }
        if (sent.equals(current.getAuthorizationHeader())) {
            current = current.refresh();
            if (current == null) {
                return null;
            }
        }
        return response.request().newBuilder().header(AUTHORIZATION, current.getAuthorizationHeader()).build();
    }
}

/*
 * Tests AccountManager against a backend started anew for each test on a free port. Each test
 * builds its own EventBus, SessionStore and auth API from ApiModule, with an OkHttp client built
 * through BackendRedirect. setUp waits for the anonymous session and consumes its creation event.
 * The tests then start account actions and block, with timeouts, on events recorded from the bus.
 * A token lifetime is set short enough for the expiry test to wait it out.
 */
package de.syvino.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.syvino.app.JobHost;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.auth.session.result.AccountEvents;
import de.syvino.app.auth.session.result.AccountLoginEvent;
import de.syvino.app.auth.session.result.AccountCreationEvent;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.di.provider.ApiModule;
import de.syvino.app.network.BackendRedirect;
import de.syvino.app.session.SessionEvents;
import de.syvino.app.session.SessionState;
import de.syvino.app.util.PreparationEvents;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.ReplaySubject;

import stubs.backend.BackendStandIn;

/**
 * The session jobs against the backend stand-in: the anonymous session at start, sign-up and
 * sign-in, and the refresh of an expired token on a 401.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountManagerTest {

    /**
     * Started in setUp and stopped in tearDown, so each test begins with its own backend state.
     */
    private final BackendStandIn backend = new BackendStandIn();
    private final EventBus bus = new EventBus();
    private final ApiModule module = new ApiModule();
    private OkHttpClient client;
    private SessionStore sessionStore;
    private AccountManager accounts;

    @Before
    public void setUp() throws Exception {
        // This is set before the backend starts; the expiry test sleeps 2.1 s and expects the
        // token to be expired, which fits a 2 s lifetime.
        System.setProperty("stubs.backend.tokenTtl", "2");
        // Port 0 picks a free port, and baseUrl carries it into the property below.
        backend.start(0);
        System.setProperty("syvino.backend", backend.baseUrl());
        // The client is built only after the backend address is in the system property.
        client = BackendRedirect.apply(new OkHttpClient.Builder()).build();
        Application app = RuntimeEnvironment.getApplication();
        sessionStore = new SessionStore(app);
        accounts = new AccountManager(bus, new AppPreferences(app), sessionStore,
                module.provideAuthApi(client, RxJavaCallAdapterFactory.create(), new HttpLoggingInterceptor(), module.provideAuthHeaderInterceptor()));
        // Recording starts before the preparation source is defined, so the anonymous session's
        // creation event cannot be missed.
        ReplaySubject<AccountCreationEvent> anonymous = record(bus.observe(AccountEvents.accountCreation(EventType.EventTypeFactory)));
        BehaviorSubject<Unit> prepared = BehaviorSubject.create(Unit.INSTANCE);
        // A BehaviorSubject already holding Unit gives preparation as done at once, and the test
        // then expects an anonymous session to follow.
        bus.defineSource(PreparationEvents.systemPreparationEvent(EventType.EventTypeFactory), prepared);
        // Blocks until a session update with an existing token, or fails after 10 s.
        awaitSession();
        // The anonymous session's creation event comes after its session; a test's own recording must not catch it.
        anonymous.timeout(10, TimeUnit.SECONDS).toBlocking().first();
    }

    @After
    public void tearDown() {
        // The properties are cleared so that no later test reads this test's backend address or
        // token lifetime.
        backend.stop();
        System.clearProperty("syvino.backend");
        System.clearProperty("stubs.backend.tokenTtl");
    }

    private void awaitSession() {
        bus.observe(SessionEvents.sessionStateChangedEvent(EventType.EventTypeFactory))
                .filter(state -> state.getKind() == SessionState.SessionChangeKind.UPDATE && state.getToken().exists())
                .timeout(10, TimeUnit.SECONDS).toBlocking().first();
    }

    private static <T> ReplaySubject<T> record(Observable<T> events) {
        // A ReplaySubject keeps every event from subscription on, so a test can start an action
        // first and read its event afterwards without losing it.
        ReplaySubject<T> seen = ReplaySubject.create();
        events.subscribe(seen);
        return seen;
    }

    @Test
    public void helloGivesAnAnonymousSession() {
        // The anonymous session is a Bearer token, is stored as anonymous, and the store holds the
        // same access token.
        assertTrue(accounts.getSession().exists());
        assertEquals("Bearer", accounts.getSession().getTokenType());
        assertTrue(sessionStore.isAnonymous());
        assertEquals(accounts.getSession().getAccessToken(), sessionStore.getAccessToken());
    }

    @Test
    public void registerThenLogin() {
        ReplaySubject<AccountCreationEvent> created = record(bus.observe(AccountEvents.accountCreation(EventType.EventTypeFactory)));
        accounts.createAccount("new.golfer@example.org", "secret12", "New", "Golfer");
        // A null error in the creation event means the account was created and signed in.
        assertNull(created.timeout(10, TimeUnit.SECONDS).toBlocking().first().getError());
        assertFalse(sessionStore.isAnonymous());
        assertEquals("new.golfer@example.org", sessionStore.getUsername());
        // JobHost.backendGet builds a new SessionStore on the same application, so it sends the
        // token this test's store saved; the display name is first and last name joined by a
        // space.
        assertTrue(JobHost.backendGet("/me").contains("\"displayName\":\"New Golfer\""));

        ReplaySubject<AccountLoginEvent> loggedIn = record(bus.observe(AccountEvents.accountLogin(EventType.EventTypeFactory)));
        accounts.login("anna@example.org", "golf1234");
        assertNull(loggedIn.timeout(10, TimeUnit.SECONDS).toBlocking().first().getError());
        assertEquals("anna@example.org", sessionStore.getUsername());
    }

    @Test
    public void signInWorksAfterASignOutWhileOffline() throws Exception {
        // A single recorder serves three events below; skip(1) and skip(2) pick the second and
        // third.
        ReplaySubject<AccountLoginEvent> logins = record(bus.observe(AccountEvents.accountLogin(EventType.EventTypeFactory)));
        accounts.login("anna@example.org", "golf1234");
        assertNull(logins.timeout(10, TimeUnit.SECONDS).toBlocking().first().getError());
        // The port is kept so the backend can restart at the same address the client uses.
        int port = URI.create(backend.baseUrl()).getPort();
        backend.stop();
        accounts.logout(); // the new anonymous session can't be had offline
        // The test expects the failed anonymous session after logout to show up as the second
        // login event, carrying an error.
        assertNotNull(logins.skip(1).timeout(10, TimeUnit.SECONDS).toBlocking().first().getError());

        backend.start(port);
        accounts.login("anna@example.org", "golf1234");
        // After the restart, the third login event must carry no error.
        assertNull(logins.skip(2).timeout(10, TimeUnit.SECONDS).toBlocking().first().getError());
        // This confirms that a session update with a token follows the recovered login.
        awaitSession();
    }

    @Test
    public void expiredTokenIsRefreshedOn401() throws Exception {
        // Unlike the auth API, this API is built with the authenticator from the bus, which must
        // handle the 401 from the expired token.
        SyviNoApi api = module.provideSyviNoApi(bus, client, RxJavaCallAdapterFactory.create(), module.provideAuthenticator(bus),
                new HttpLoggingInterceptor(), module.provideHeaderInterceptor());
        String expired = accounts.getSession().getAccessToken();
        // 2100 ms is just past the token lifetime set in setUp.
        Thread.sleep(2100);
        ApiResponse<?> me = api.getMyDetails().timeout(20, TimeUnit.SECONDS).toBlocking().first();
        assertEquals(200, me.getStatusCode());
        // A status of 200 together with a changed access token shows the expired token was
        // replaced during the call.
        assertNotEquals(expired, accounts.getSession().getAccessToken());
    }
}

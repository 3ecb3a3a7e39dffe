/*
 * Before each test, starts a BackendStandIn on a port chosen by the system, sets the
 * syvino.backend property to its URL and builds the HTTP client with BackendRedirect. It then
 * signs in a seed user through AccountManager and builds SyviNoApi from ApiModule with the same
 * client. Tests make blocking calls on the Rx observables and check paging cursors and a follower
 * count.
 */
package de.syvino.app.data.api.syvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.auth.AccountManager;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.di.provider.ApiModule;
import de.syvino.app.network.BackendRedirect;
import de.syvino.app.session.SessionEvents;
import de.syvino.app.session.SessionState;
import de.syvino.app.util.PreparationEvents;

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

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.subjects.BehaviorSubject;

import stubs.backend.BackendStandIn;

/** Calls through the app's SyviNoApi against the backend stand-in, signed in as a seed user. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    /**
     * JUnit creates one instance per test method, so each test gets its own backend.
     */
    private final BackendStandIn backend = new BackendStandIn();
    private final EventBus bus = new EventBus();
    private final ApiModule module = new ApiModule();
    private SyviNoApi api;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl is read only after start.
        backend.start(0);
        // Set before the client is built on the next line.
        System.setProperty("syvino.backend", backend.baseUrl());
        OkHttpClient client = BackendRedirect.apply(new OkHttpClient.Builder()).build();
        AccountManager accounts = new AccountManager(bus, new AppPreferences(RuntimeEnvironment.getApplication()),
                new SessionStore(RuntimeEnvironment.getApplication()),
                module.provideAuthApi(client, RxJavaCallAdapterFactory.create(), new HttpLoggingInterceptor(), module.provideAuthHeaderInterceptor()));
        // Marks system preparation as done with a BehaviorSubject holding one value, so later
        // subscribers get it at once.
        bus.defineSource(PreparationEvents.systemPreparationEvent(EventType.EventTypeFactory), BehaviorSubject.create(Unit.INSTANCE));
        // The first wait needs a session update with a token before login is attempted; login then
        // needs a second one.
        awaitSession();
        accounts.login("anna@example.org", "golf1234");
        awaitSession();
        // The API is built only after login, with the module's authenticator and header
        // interceptor.
        api = module.provideSyviNoApi(bus, client, RxJavaCallAdapterFactory.create(), module.provideAuthenticator(bus),
                new HttpLoggingInterceptor(), module.provideHeaderInterceptor());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the property keeps the URL of this test's backend, stopped above, out of later
        // tests.
        System.clearProperty("syvino.backend");
    }

    /**
     * Blocks until a session event of kind UPDATE with an existing token arrives, or fails with a
     * timeout after 10 seconds.
     */
    private void awaitSession() {
        bus.observe(SessionEvents.sessionStateChangedEvent(EventType.EventTypeFactory))
                .filter(state -> state.getKind() == SessionState.SessionChangeKind.UPDATE && state.getToken().exists())
                .timeout(10, TimeUnit.SECONDS).toBlocking().first();
    }

    @Test
    public void feedPageThenNextPage() {
        // Cursor "0" requests the first page; getNext is passed unchanged to fetch the following
        // one.
        PagedData<IFeedEntryEntity> first = api.getGlobalFeed("0").toBlocking().first().getData().getObjects().getResult();
        assertEquals(10, first.getData().size());
        assertNotNull(first.getNext());
        PagedData<IFeedEntryEntity> second = api.getGlobalFeed(first.getNext()).toBlocking().first().getData().getObjects().getResult();
        assertEquals(10, second.getData().size());
        // Different next cursors show the second call advanced instead of repeating the first
        // page.
        assertNotEquals(first.getNext(), second.getNext());
    }

    @Test
    public void followChangesTheCount() {
        EntityId club = EntityId.Companion.fromString("golfclub:gc3", false, false);
        int before = api.getGolfClubDetails(club).toBlocking().first().getData().getObjects().getResult().getData().getFollowersCount();
        // The follow call answers with the club's details, so one follow must raise the count by
        // exactly 1; this needs anna not to follow gc3 yet.
        int after = api.followGolfClub(club).toBlocking().first().getData().getObjects().getResult().getData().getFollowersCount();
        assertEquals(before + 1, after);
    }
}

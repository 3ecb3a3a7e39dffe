package de.syvino.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.di.AppComponent;
import de.syvino.app.ui.linking.DeepLinkingActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.backend.BackendStandIn;

/**
 * The host's part for tests that run a job from the app's start: the backend stand-in on a loopback port with the
 * app's hosts sent to it (-Dsyvino.backend), Google Play services present (use {@link PlayServicesPresent} in
 * {@code @Config(shadows = ...)}), the launcher, and the main looper run while the app's background calls come back.
 */
public final class JobHost {

    /** The device's Play services: installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The backend stand-in of a test class ({@code @ClassRule}): started before its tests, with the app pointed at it, stopped after. */
    public static final class Backend extends org.junit.rules.ExternalResource {
        private BackendStandIn standIn;

        @Override
        protected void before() throws Throwable {
            standIn = startBackend();
        }

        @Override
        protected void after() {
            standIn.stop();
        }

        public String baseUrl() {
            return standIn.baseUrl();
        }
    }

    private JobHost() {
    }

    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start(0);
        System.setProperty("syvino.backend", backend.baseUrl());
        return backend;
    }

    /** Runs the launcher with this intent and returns the last activity it starts (home, or a link's target). */
    public static Intent launch(Intent launch) throws Exception {
        startProviders();
        Activity launcher = Robolectric.buildActivity(DeepLinkingActivity.class, launch).setup().get();
        return lastStarted(launcher);
    }

    /** The last activity that this one started, or null. */
    public static Intent lastStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity(); // Robolectric hands out the most recent first
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the earlier ones are dropped
        }
        return next;
    }

    /** Creates, starts and resumes the activity that the intent names, and lets its first calls come back. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(target, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        settle(() -> !texts(root).isEmpty());
        return screen;
    }

    /** Runs the main looper while the app's background calls come back, until the condition holds or 45 s pass (a loaded machine answers slowly). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 45_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts that the views under this one show. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first shown view under this one whose text is the given one, or null. */
    public static TextView withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Signs in through the app's own auth graph (AccountManager.login) and waits until the app knows the new user; forgets
     * the screens started so far (e.g. the sign-in screen that home opens for anonymous users).
     */
    public static CurrentUser signIn(String username, String password) throws InterruptedException {
        AppComponent app = ((SyviNoApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        CurrentUser me = app.getSession();
        de.syvino.app.auth.SessionStore store = app.getAuthComponent().sessionStore();
        settle(() -> store.getAccessToken() != null);
        Object before = me.getMeId();
        app.getAuthComponent().authRepository().login(username, password);
        settle(() -> !me.isAnonymous() && me.getMeId() != null && !me.getMeId().equals(before));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return me;
    }

    /** What the backend stand-in answers a new anonymous client for GET path (e.g. "/posts/p1"): its state, read over HTTP. */
    public static String ask(String path) throws Exception {
        return ask("GET", path, null, null);
    }

    /** Sends a request to the backend stand-in as the seed user with this login (anonymous if null); returns the answer. */
    public static String ask(String method, String path, String body, String username) throws Exception {
        String base = System.getProperty("syvino.backend");
        String session = username == null ? call(base + "/auth/hello", "POST", "{}", null)
            : call(base + "/auth/token", "POST", "{\"grant_type\":\"password\",\"username\":\"" + username + "\",\"password\":\"golf1234\"}", null);
        String token = session.replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        return call(base + path, method, body, "Bearer " + token);
    }

    private static String call(String url, String method, String body, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts that a list shows while it is scrolled down once, step by step (a paged list loads its next pages). */
    public static Set<String> scrollTexts(RecyclerView list) throws InterruptedException {
        Set<String> seen = new LinkedHashSet<>(texts(list));
        for (int i = 0; i < 60; i++) {
            list.scrollBy(0, 200);
            settle(() -> true);
            seen.addAll(texts(list));
        }
        list.scrollToPosition(0);
        settle(() -> true);
        return seen;
    }

    /** Signs in with a seed login (password golf1234) through the app's own auth graph, after the start's anonymous session. */
    public static void signIn(String email) throws InterruptedException {
        signIn(email, "golf1234");
    }

    /** The first shown text field under this one whose hint is the given one, or null. */
    public static android.widget.EditText withHint(View view, String hint) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.EditText && hint.equals(String.valueOf(((android.widget.EditText) view).getHint()))) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the launcher to home, its More tab, and the sign-in screen that the tab's sign-in row opens. */
    public static Activity openSignIn() throws Exception {
        Activity home = open(launch(new Intent(Intent.ACTION_MAIN)));
        View root = home.getWindow().getDecorView();
        root.findViewById(de.syvino.app.R.id.navigation_more).performClick();
        settle(() -> withText(root, home.getString(de.syvino.app.R.string.btn_sign_in)) != null);
        click(withText(root, home.getString(de.syvino.app.R.string.btn_sign_in)));
        return open(lastStarted(home));
    }

    /** Clicks the view, or the nearest clickable view that holds it (a row whose label this is). */
    public static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the manifest's content providers (e.g. the Facebook SDK's start-up), as Android does at the app's start. */
    public static void startProviders() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (android.content.pm.ProviderInfo p : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    /** The host's part of a photo: a camera app is installed that answers the capture intent. */
    public static void installCamera() {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** What the backend stand-in answers to a GET of this path (e.g. /golfclubs/gc1), asked with the app's current token. */
    public static String backendGet(String path) {
        String token = new de.syvino.app.auth.SessionStore(org.robolectric.RuntimeEnvironment.getApplication()).getAccessToken();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("syvino.backend") + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** From the launcher to home, then signed in with a seed login until the app knows the signed-in user; returns home. */
    public static Activity startSignedIn(String email) throws Exception {
        Activity home = open(launch(new Intent(Intent.ACTION_MAIN)));
        signIn(email);
        de.syvino.app.common.session.CurrentUser me = ((SyviNoApplication) home.getApplication()).getApplicationComponent().getSession();
        settle(() -> me.getMeEntity() != null);
        lastStarted(home); // the sign-in screen that home offered the anonymous start
        return home;
    }

    /** The first view of this type under this one, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens home's More tab and scrolls its list to the end until the row with this text is laid out (or 20 s pass). */
    public static void openMoreTab(Activity home, String text) throws InterruptedException {
        View root = home.getWindow().getDecorView();
        root.findViewById(de.syvino.app.R.id.navigation_more).performClick();
        settle(() -> find(root, de.syvino.app.ui.more.RecyclerContainer.class) != null);
        androidx.recyclerview.widget.RecyclerView list = find(root, de.syvino.app.ui.more.RecyclerContainer.class).getRecycler();
        settle(() -> {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return withText(root, text) != null;
        });
    }
}

package de.syvino.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.syvino.app.ui.linking.DeepLinkingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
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

    private JobHost() {
    }

    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start(0);
        System.setProperty("syvino.backend", backend.baseUrl());
        return backend;
    }

    /** Runs the launcher with this intent and returns the last activity it starts (home, or a link's target). */
    public static Intent launch(Intent launch) {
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

    /** Runs the main looper while the app's background calls come back, until the condition holds or 20 s pass. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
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
    /** Signs in with a seed login (password golf1234) through the app's own auth graph, after the start's anonymous session. */
    public static void signIn(String email) throws InterruptedException {
        de.syvino.app.di.AppComponent app = ((SyviNoApplication) org.robolectric.RuntimeEnvironment.getApplication()).getApplicationComponent();
        de.syvino.app.auth.SessionStore store = app.getAuthComponent().sessionStore();
        settle(() -> store.getAccessToken() != null);
        app.getAuthComponent().authRepository().login(email, "golf1234");
        settle(() -> email.equals(store.getUsername()) && !store.isAnonymous());
    }

    /** What the backend stand-in answers to a GET of this API path (e.g. "me/feed") for the app's current session. */
    public static String get(BackendStandIn backend, String path) {
        de.syvino.app.auth.SessionStore store = ((SyviNoApplication) org.robolectric.RuntimeEnvironment.getApplication())
                .getApplicationComponent().getAuthComponent().sessionStore();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/" + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + store.getAccessToken());
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}

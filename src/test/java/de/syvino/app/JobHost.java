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
    public static Intent launch(Intent launch) throws Exception {
        startProviders();
        Activity launcher = Robolectric.buildActivity(DeepLinkingActivity.class, launch).setup().get();
        return lastStarted(launcher);
    }

    /** The last activity that this one started, or null. */
    public static Intent lastStarted(Activity from) {
        Intent next = null;
        for (Intent later = shadowOf(from).getNextStartedActivity(); later != null; later = shadowOf(from).getNextStartedActivity()) {
            next = later;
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
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
        }
    }

    /** Signs in with a seed login (password golf1234) through the app's own auth graph, after the start's anonymous session. */
    public static void signIn(String email) throws InterruptedException {
        de.syvino.app.di.AppComponent app = ((SyviNoApplication) org.robolectric.RuntimeEnvironment.getApplication()).getApplicationComponent();
        de.syvino.app.auth.SessionStore store = app.getAuthComponent().sessionStore();
        settle(() -> store.getAccessToken() != null);
        app.getAuthComponent().authRepository().login(email, "golf1234");
        settle(() -> email.equals(store.getUsername()) && !store.isAnonymous());
    }

    /** What the backend stand-in answers to a GET of this path (e.g. /golfclubs/gc1), asked with the app's current token. */
    public static String backendGet(String path) throws Exception {
        String token = new de.syvino.app.auth.SessionStore(org.robolectric.RuntimeEnvironment.getApplication()).getAccessToken();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("syvino.backend") + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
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

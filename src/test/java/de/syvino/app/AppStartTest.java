package de.syvino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.syvino.app.ui.home.HomeActivity;
import de.syvino.app.ui.linking.DeepLinkingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.backend.BackendStandIn;

/**
 * The app's start, with the host's part played here: the backend stand-in on a loopback port and the app's hosts sent
 * to it (-Dsyvino.backend), Google Play services present on the device, then the manifest's launcher activity, which
 * opens the home screen. It prints what the screen shows and draws it to target/start/screen.png.
 * The README's start command runs this class; -Dstart.open=<activity class name or deep link url> opens that instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartTest.PlayServicesPresent.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The device's Play services: installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start(0);
        System.setProperty("syvino.backend", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherOpensHome() throws Exception {
        String open = System.getProperty("start.open", "");
        Intent launch = open.contains("://") ? new Intent(Intent.ACTION_VIEW, Uri.parse(open)) : new Intent(Intent.ACTION_MAIN);
        Activity launcher = Robolectric.buildActivity(DeepLinkingActivity.class, launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        for (Intent later = next; later != null; later = shadowOf(launcher).getNextStartedActivity()) {
            next = later; // a link may open home first and its target on top
        }
        if (!open.isEmpty() && !open.contains("://")) {
            next = new Intent().setClassName(launcher, open);
        }
        Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        if (open.isEmpty()) {
            assertEquals(HomeActivity.class, target);
        }
        Activity screen = Robolectric.buildActivity(target, next).setup().get();
        View root = screen.getWindow().getDecorView();
        settle(() -> !texts(root).isEmpty());

        List<String> shown = texts(root);
        System.out.println("== " + target.getSimpleName() + " shows:");
        shown.forEach(t -> System.out.println("  " + t));
        draw(root);
        assertTrue(!shown.isEmpty());
    }

    /** Runs the main looper while the app's background calls come back, until the condition holds or 20 s pass. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> texts(View view) {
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

    private static void draw(View root) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn to " + file.getAbsolutePath());
    }
}

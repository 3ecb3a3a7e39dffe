package de.syvino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import de.syvino.app.ui.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with the host's part played here: the backend stand-in on a loopback port and the app's hosts sent
 * to it (-Dsyvino.backend), Google Play services present on the device, then the manifest's launcher activity, which
 * opens the home screen. It prints what the screen shows and draws it to target/start/screen.png.
 * The README's start command runs this class; -Dstart.open=<activity class name or deep link url> opens that instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void launcherOpensHome() throws Exception {
        String open = System.getProperty("start.open", "");
        Intent next = JobHost.launch(open.contains("://") ? new Intent(Intent.ACTION_VIEW, Uri.parse(open)) : new Intent(Intent.ACTION_MAIN));
        if (!open.isEmpty() && !open.contains("://")) {
            next = new Intent().setClassName(RuntimeEnvironment.getApplication(), open);
        }
        if (open.isEmpty()) {
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
        Activity screen = JobHost.open(next);
        View root = screen.getWindow().getDecorView();

        List<String> shown = JobHost.texts(root);
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        shown.forEach(t -> System.out.println("  " + t));
        draw(root);
        assertTrue(!shown.isEmpty());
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

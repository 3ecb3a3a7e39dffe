/*
 * Two Robolectric tests start the app through JobHost against the class-wide backend rule and
 * check work that runs in the background. A shadow of MixpanelAPI.trackMap records event names
 * instead of sending them; instrumentedPackages lets Robolectric apply a shadow to that library
 * class. The second test hands a location result to LocationProvider's private callback through
 * reflection. It then opens post creation and the check-in screen to see which clubs are listed.
 */
package de.syvino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import de.syvino.app.location.LocationProvider;
import de.syvino.app.ui.post.PostCreationActivity;
import de.syvino.app.ui.post.PostCreationActivityTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Job 31: the background work: analytics sent to Mixpanel, and the device's location choosing the nearby golf clubs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JobHost.PlayServicesPresent.class, BackgroundJobsTest.MixpanelServer.class}, instrumentedPackages = "com.mixpanel.android.mpmetrics")
public class BackgroundJobsTest {

    /** The host's part: Mixpanel's servers, which receive the tracked events. */
    @Implements(MixpanelAPI.class)
    public static class MixpanelServer {
        /**
         * Static, so it is shared by every test in the class and is not cleared between them.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected void trackMap(String eventName, Map<String, Object> properties) {
            // Only the event name is kept; the properties are dropped.
            events.add(eventName);
        }
    }

    // A class rule, so one backend serves both tests.
    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void installationAndSignInAreTracked() throws Exception {
        JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org");
        // settle is given the condition that SignIn has been recorded.
        JobHost.settle(() -> MixpanelServer.events.contains("SignIn"));
        assertTrue(MixpanelServer.events.toString(), MixpanelServer.events.containsAll(List.of("Installation", "SignIn")));
        // Exactly one Installation event; a second one fails the test.
        assertEquals(1, MixpanelServer.events.stream().filter("Installation"::equals).count());
    }

    @Test
    public void locationPicksTheNearbyClubsForACheckin() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org");
        // the host's part: Play services hands the app's location callback a position in Munich
        Location munich = new Location("fused");
        munich.setLatitude(48.14);
        munich.setLongitude(11.58);
        // The cast and assignment require the base component's controller to be a
        // LocationProvider.
        LocationProvider provider = ((SyviNoApplication) RuntimeEnvironment.getApplication()).getBaseComponent().getController();
        // The field is private and is found by name, so renaming it makes this line throw
        // NoSuchFieldException.
        Field callback = LocationProvider.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(provider)).onLocationResult(LocationResult.create(List.of(munich)));

        // The permission is granted before the post creation screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity post = JobHost.open(PostCreationActivity.Companion.createIntent(home));
        PostCreationActivityTest.clickAction(post, R.string.btn_checkin);
        // Robolectric records activities started for a result instead of launching them, so the
        // test opens the recorded intent itself.
        Activity nearby = JobHost.open(shadowOf(post).getNextStartedActivityForResult().intent);
        JobHost.settle(() -> JobHost.texts(nearby.getWindow().getDecorView()).contains("Golfpark Isarauen"));
        List<String> shown = JobHost.texts(nearby.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Golfpark Isarauen"));
        // The second club may be missing; if it is shown, it must come after the first one.
        assertTrue(shown.toString(), !shown.contains("Golfclub Mainufer") || shown.indexOf("Golfpark Isarauen") < shown.indexOf("Golfclub Mainufer"));
    }
}

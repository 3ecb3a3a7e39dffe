/*
 * Robolectric tests of the application object. One test records the lifecycle transitions that the
 * app reports while a single activity is set up, paused and stopped. The other hands a location
 * straight to the location provider's callback. It then reads back the value that the API header
 * interceptor holds for the geolocation header.
 */
package de.syvino.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import de.syvino.app.location.LocationProvider;
import de.syvino.app.ui.video.YouTubeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SyviNoApplicationTest {

    private final SyviNoApplication app = (SyviNoApplication) RuntimeEnvironment.getApplication();

    @Test
    public void lifecycleStateFollowsTheActivities() {
        List<String> changes = new ArrayList<>();
        // Each reported change is recorded as "FROM>TO", so the assertion below can compare the
        // exact order.
        app.addLifecycleListener((from, to) -> changes.add(from + ">" + to));

        // setup() runs create, start and resume, which gives the first two expected changes.
        ActivityController<YouTubeActivity> activity = Robolectric.buildActivity(YouTubeActivity.class).setup();
        activity.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // pause and stop count after 500 ms
        activity.stop();
        // The main looper is idled after the stop too, for the same delay, before the changes are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Exactly four transitions in this order; none is expected for the activity's creation
        // itself.
        assertEquals(List.of("CREATED>STARTED", "STARTED>RESUMED", "RESUMED>STARTED", "STARTED>CREATED"), changes);
    }

    @Test
    public void geolocationHeaderFollowsALocationUpdate() throws Exception {
        Location location = new Location("fused");
        location.setLatitude(50.1);
        location.setLongitude(8.6);
        // the host's part: Play services hands the app's location callback a result
        LocationProvider provider = app.getBaseComponent().getController();
        // The provider's private callback is read by reflection and called directly, with no
        // location service behind it.
        Field callback = LocationProvider.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(provider)).onLocationResult(LocationResult.create(List.of(location)));

        String header = app.getString(R.string.config_geolocation_header_name);
        // The header value is latitude and longitude joined by a comma; removeHeader hands back
        // the value it held.
        assertEquals("50.1,8.6", app.getApplicationComponent().getApiComponent().getHeaderInterceptor().removeHeader(header));
    }
}

/*
 * Supplies device location through the fused location client and republishes each fix on a
 * BehaviorSubject registered with the event bus. On construction it publishes an empty update when
 * neither location permission is held. Otherwise it publishes the last known location once that
 * lookup finishes. Periodic updates flow only between startLocationUpdates and
 * stopLocationUpdates, which share a counter so the client callback is removed only after the last
 * caller stops. The user's permission answer is stored in preferences, and checkLocationPermission
 * reads it to choose between asking again, showing a rationale dialog and giving up.
 */
package de.syvino.app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.ui.BaseActivity;
import de.syvino.app.ui.common.LocationDialogs;

import kotlin.jvm.internal.Intrinsics;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public final class LocationProvider {

    private static final long INTERVAL_MS = TimeUnit.MINUTES.toMillis(60L);
    private static final long FASTEST_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1L);
    /**
     * Balanced accuracy with a 60 minute interval (3,600,000 ms), accepting updates no faster than
     * once a minute (60,000 ms).
     */
    private static final LocationRequest LOCATION_REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setFastestInterval(FASTEST_INTERVAL_MS)
            .setInterval(INTERVAL_MS);
    private final AppPreferences prefs;
    private final Context context;
    private final FusedLocationProviderClient fusedClient;
    /**
     * A BehaviorSubject replays the latest update to each new subscriber, so a late consumer still
     * gets the last known fix or the empty update.
     */
    private final BehaviorSubject<LocationUpdate> locationSubject;
    private final LocationCallback locationCallback;
    /**
     * Number of startLocationUpdates calls currently sharing the one callback.
     */
    private int activeCount;

    public LocationProvider(final EventBus eventBus, final AppPreferences prefs, final Context context) {
        this.prefs = prefs;
        this.context = context;

        // The client is built from the application context rather than the passed context.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
        Intrinsics.checkExpressionValueIsNotNull(client, "LocationServices.getFuse\u2026ntext.applicationContext)");
        this.fusedClient = client;

        this.locationSubject = BehaviorSubject.create();

        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult result) {
                Timber.d("LocationResult: " + result.getLastLocation());
                // Results without a last location publish nothing.
                if (result.getLastLocation() != null) {
                    handleLocation(result.getLastLocation());
                }
            }
        };

        // The empty path needs both checks to fail; either permission alone is enough to query the
        // last location.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without a location permission an empty update is published
            publishLocation(null);
        } else {
            Task<Location> lastLocationTask = client.getLastLocation();
            Intrinsics.checkExpressionValueIsNotNull(lastLocationTask, "lastLocationTask");
            if (lastLocationTask.isComplete()) {
                // A failed lookup still publishes, with a null location, so subscribers get an
                // initial update even on failure.
                publishLocation(lastLocationTask.isSuccessful() ? lastLocationTask.getResult() : null);
            } else {
                lastLocationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public final void onComplete(final Task<Location> task) {
                        // The same null-on-failure rule applies when the lookup completes later.
                        handleLocation(task.isSuccessful() ? task.getResult() : null);
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(lastLocationTask, "lastLocationTask.addOnCo\u2026cationUpdate(it.result) }");
            }
        }

        final EventType<LocationUpdate> event = LocationEvents.locationUpdated(EventType.factory);
        final BehaviorSubject<LocationUpdate> subject = locationSubject;
        Intrinsics.checkExpressionValueIsNotNull(subject, "subjectLocationUpdate");
        // The subject is registered after the initial publish in the synchronous cases, and the
        // BehaviorSubject keeps that value for bus subscribers.
        eventBus.defineSource(event, subject);
    }

    /**
     * Returns true only when it prompted the user, through the system permission request or the
     * rationale dialog. It returns false when permission is already held or the stored answer is a
     * refusal.
     */
    public final boolean checkLocationPermission(final BaseActivity activity) {
        if (hasLocationPermission()) {
            return false;
        }

        // The stored answer has three states: true asks the system again, false stops, and null,
        // meaning never asked, shows the rationale dialog first.
        Boolean isPermitted = prefs.getAccessLocationPermitted();
        if (Intrinsics.areEqual(isPermitted, true)) {
            requestLocationPermission(activity);
        } else if (Intrinsics.areEqual(isPermitted, false)) {
            return false;
        } else if (isPermitted == null) {
            LocationDialogs.createLocationRationaleDialog(activity).show();
        }

        return true;
    }

    /**
     * Returns false without touching the counter when no permission is held. Otherwise it
     * registers the shared callback on the main looper and counts the caller.
     */
    public final boolean startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        fusedClient.requestLocationUpdates(LOCATION_REQUEST, locationCallback, Looper.getMainLooper());
        ++activeCount;

        return true;
    }

    /**
     * Each call should pair with a start that returned true. The callback is removed only when the
     * count comes back to exactly zero; for example, two starts and one stop keep updates running.
     */
    public final void stopLocationUpdates() {
        --activeCount;
        if (activeCount == 0)
            fusedClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Only the first result is read, which with the request order below is the coarse permission.
     * An empty result array is stored as a refusal, which makes checkLocationPermission stop
     * asking.
     */
    public final boolean onRequestPermissionsResult(final String[] permissions, final int[] grantResults) {
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            prefs.setAccessLocationPermitted(true);
            return true;
        } else {
            prefs.setAccessLocationPermitted(false);
            return false;
        }
    }

    private void handleLocation(final Location location) {
        publishLocation(location);
    }

    /**
     * A null location still produces an update object, and consumers detect it through
     * getLocation() or toCoordinates() returning null.
     */
    private void publishLocation(final Location location) {
        locationSubject.onNext(new LocationUpdate(location));
    }

    /**
     * Either fine or coarse permission counts.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestLocationPermission(final BaseActivity activity) {
        // Coarse comes first, so grantResults[0] in onRequestPermissionsResult refers to it.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 1);
    }
}

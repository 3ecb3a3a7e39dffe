/*
 * Builds a non-cancelable dialog that explains why location access is needed. Its only button asks
 * the location provider for the permission and then closes the dialog. The dialog is returned
 * unshown, so the caller must call show().
 */
package de.syvino.app.ui.common;

import androidx.appcompat.app.AlertDialog;

import de.syvino.app.android.ActivityUtils;
import de.syvino.app.res.StringResources;
import de.syvino.app.location.LocationProvider;
import de.syvino.app.ui.BaseActivity;

public final class LocationDialogs {

    public static final AlertDialog createLocationRationaleDialog(BaseActivity activity) {
        // The provider is looked up once, when the dialog is built, and the click handler captures
        // that instance.
        LocationProvider locationProvider = ActivityUtils.getAppComponent(activity).locationProvider();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(StringResources.permission_access_location_rationale)
                .setPositiveButton(StringResources.got_it, (dialog1, which) -> {
                    // The permission request is made first and the dialog is dismissed after it.
                    locationProvider.requestLocationPermission(activity);
                    dialog1.dismiss();
                })
                .setCancelable(false)
                .create();
        return dialog;
    }

}

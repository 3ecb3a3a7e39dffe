/*
 * Gives activities two helpers: one reaches the app-wide dependency component through the
 * activity's Application, the other checks that Google Play Services can be used and, if not,
 * shows the system error dialog.
 */
package de.syvino.app.android;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

import de.syvino.app.ApplicationComponentKt;
import de.syvino.app.di.AppComponent2;

public final class ActivityUtils {
   public static final AppComponent2 getAppComponent(Activity activity) {
      Application application = activity.getApplication();
      return ApplicationComponentKt.getAppComponent(application);
   }

   // Shows the Play Services error dialog if they are unavailable; cancelling it finishes the activity
   public static final boolean checkPlayServices(Activity activity) {
      GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
      int resultCode = availability.isGooglePlayServicesAvailable(activity);
      boolean showsDialog;
      // A result code of 0 means the services are available; any other code leads to the dialog.
      if(resultCode != 0) {
         // The 1 is the request code for any resolution activity the dialog starts.
         availability.getErrorDialog(activity, resultCode, 1, new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
               dialog.dismiss();
               activity.finish();
            }
         }).show();
         showsDialog = true;
      } else {
         showsDialog = false;
      }

      // True only while a dialog is showing, so callers should not go on using the services.
      return showsDialog;
   }
}

package de.syvino.app.common;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import de.syvino.app.ui.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Contains helper methods to check for and request permissions from the user.
 */
public final class PermissionHelper {
    public static final Companion companion = new Companion(null);
    /**
     * Results arrive in the activity's onRequestPermissionsResult with this code, and must be
     * matched against it.
     */
    private static final int REQUEST_CODE_READ = 2;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks if the user has granted read access to external storage.
         */
        public final boolean hasReadStoragePermission(Context contex) {
            // 0 is PackageManager.PERMISSION_GRANTED. Any other result counts as not granted.
            return ContextCompat.checkSelfPermission(contex, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Requests read access to external storage.
         */
        public final void requestReadStoragePermission(BaseActivity baseActivity) {
            // Asynchronous. The grant result is not known when this returns.
            ActivityCompat.requestPermissions(baseActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, PermissionHelper.REQUEST_CODE_READ);
        }

        /**
         * Requests read access to external storage.
         *
         * If these permissions were already granted then the request is not performed.
         *
         * @return True if permissions were missing and a request was initiated, false otherwise.
         */
        public final boolean requestReadStoragePermissionIfMissing(BaseActivity baseActivity) {
            // Already granted: no dialog is shown and false tells the caller nothing is pending.
            if (hasReadStoragePermission(baseActivity)) {
                return false;
            }
            requestReadStoragePermission(baseActivity);
            return true;
        }

        /**
         * Used only to create the static companion instance.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

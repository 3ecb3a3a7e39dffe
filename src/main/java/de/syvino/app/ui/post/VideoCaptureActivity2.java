/*
 * Full-screen host for VideoCaptureFragment: it sets the layout, hides the action bar if there is
 * one, and puts a new fragment into the container.
 */
package de.syvino.app.ui.post;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.syvino.app.R;

public final class VideoCaptureActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_capture2);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so a new one is created just once.
        if (savedInstanceState == null) {
            VideoCaptureFragment fragment = VideoCaptureFragment.Companion.create();
            if (!(fragment instanceof Fragment)) {
                fragment = null;
            }

            if (fragment != null) {
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, (Fragment)fragment);
                transaction.commit();
            }
        }

    }
}

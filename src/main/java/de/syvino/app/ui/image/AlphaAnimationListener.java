/*
 * Animation listener attached to the overlay fade in the zoomable image view; when the fade ends
 * it only defers to the adapter's empty default.
 */
package de.syvino.app.ui.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AlphaAnimationListener extends AnimatorListenerAdapter {
    AlphaAnimationListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

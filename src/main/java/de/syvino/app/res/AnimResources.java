/*
 * Gives code in this package the fade-in and fade-out animation resource ids.
 */
package de.syvino.app.res;

import de.syvino.app.R;

public final class AnimResources {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
}

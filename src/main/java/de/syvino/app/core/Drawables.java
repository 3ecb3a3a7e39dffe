/*
 * Exposes two R drawable ids, under their own names, as constants.
 */
package de.syvino.app.core;

import de.syvino.app.R;

public final class Drawables {
    public static final int ic_facebook = R.drawable.ic_facebook;
    public static final int shape_edit_text_bg = R.drawable.shape_edit_text_bg;
}

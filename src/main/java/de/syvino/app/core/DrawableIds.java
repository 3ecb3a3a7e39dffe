/*
 * Exposes the R drawable id img_green as a plain constant.
 */
package de.syvino.app.core;

import de.syvino.app.R;

public final class DrawableIds {
    public static final int img_green = R.drawable.img_green;
}

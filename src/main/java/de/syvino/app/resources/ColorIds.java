/*
 * Holds the same two green color ids as the ColorIds in newsmodule.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class ColorIds {
    public static final int darkGreen = R.color.darkGreen;
    public static final int lightGreen = R.color.lightGreen;
}

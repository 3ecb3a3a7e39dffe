/*
 * Copies R.color ids under their resource names. These are resource ids, not ARGB values, so
 * resolve them with ContextCompat.getColor or Resources.getColor first.
 */
package de.syvino.app.drawable3;

import de.syvino.app.R;

public final class ColorIds {
    public static final int appClear = R.color.appClear;
    public static final int appGray = R.color.appGray;
    public static final int darkGreen = R.color.darkGreen;
    public static final int lightGreen = R.color.lightGreen;
    public static final int mediaItemBG = R.color.mediaItemBG;
    public static final int media_background = R.color.media_background;
    public static final int mustardYellow = R.color.mustardYellow;
    /**
     * Same id as drawable2.ColorIds.seperatorColor; the name keeps the resource's spelling.
     */
    public static final int seperatorColor = R.color.seperatorColor;
    public static final int text = R.color.text;
    public static final int textColorDark = R.color.textColorDark;
    public static final int textColorLight = R.color.textColorLight;
}

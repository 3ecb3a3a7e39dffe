/*
 * Copies R.dimen ids; Resources.getDimensionPixelSize turns one into pixels for the current screen
 * density.
 */
package de.syvino.app.drawable3;

import de.syvino.app.R;

public final class DimenRes {
    public static final int material_avatar_image_size = R.dimen.material_avatar_image_size;
    public static final int material_keyline_1 = R.dimen.material_keyline_1;
    public static final int material_keyline_2 = R.dimen.material_keyline_2;
    public static final int material_keyline_3 = R.dimen.material_keyline_3;
    public static final int material_keyline_4 = R.dimen.material_keyline_4;
}

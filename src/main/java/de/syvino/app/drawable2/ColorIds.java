/*
 * Copies two R.color ids under their resource names.
 */
package de.syvino.app.drawable2;

import de.syvino.app.R;

public final class ColorIds {
    public static final int design_green = R.color.design_green;
    public static final int seperatorColor = R.color.seperatorColor;
}

/*
 * Gives code in this package two text style ids, one for a header preposition and one for a small
 * header time.
 */
package de.syvino.app.res;

import de.syvino.app.R;

public final class StyleRes {
    public static final int AppTheme_HeaderPrepositionTextStyle = R.style.AppTheme_HeaderPrepositionTextStyle;
    public static final int AppTheme_HeaderTimeSmallTextStyle = R.style.AppTheme_HeaderTimeSmallTextStyle;
}

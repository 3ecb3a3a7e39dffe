/*
 * Holds the same toolbar title style id as StyleIds in newsmodule.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class StyleIds {
    public static final int AppTheme_ToolbarTitle = R.style.AppTheme_ToolbarTitle;
}

/*
 * Holds the same toolbar title style id as StyleIds, under another class name.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class StyleResources {
    public static final int AppTheme_ToolbarTitle = R.style.AppTheme_ToolbarTitle;
}

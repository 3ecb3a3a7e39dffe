/*
 * Gives code in this package the toolbar and webview_group view ids.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class IdResources {
    public static final int toolbar = R.id.toolbar;
    public static final int webview_group = R.id.webview_group;
}

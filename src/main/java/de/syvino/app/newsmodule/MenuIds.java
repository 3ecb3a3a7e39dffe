/*
 * Gives code in this package the share menu resource id.
 */
package de.syvino.app.newsmodule;

import de.syvino.app.R;

public final class MenuIds {
    public static final int share = R.menu.share;
}

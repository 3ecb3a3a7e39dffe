/*
 * Gives code in this package the action bar size attribute id.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class AttrIds {
    public static final int actionBarSize = R.attr.actionBarSize;
}

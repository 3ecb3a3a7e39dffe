/*
 * Gives code in this package one plural resource id, the relative date before an hour; a plural
 * must be read with a quantity, for example through getQuantityString.
 */
package de.syvino.app.res;

import de.syvino.app.R;

public final class PluralResources {
    public static final int relative_date_before_hour = R.plurals.relative_date_before_hour;
}

/*
 * Exposes three R string ids, under the same names, as constants for callers.
 */
package de.syvino.app.core;

import de.syvino.app.R;

public final class Strings {
    public static final int txt_choose_email_app = R.string.txt_choose_email_app;
    public static final int txt_choose_map_app = R.string.txt_choose_map_app;
    public static final int txt_request = R.string.txt_request;
}

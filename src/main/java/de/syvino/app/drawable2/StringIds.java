/*
 * Three int constants with the contiguous values 0x7f0e0000 to 0x7f0e0002, read by name from other
 * code.
 */
package de.syvino.app.drawable2;

public final class StringIds {
    public static final int mtrl_badge_content_description = 0x7f0e0000;
    public static final int relative_date_before_hour = 0x7f0e0001;
    public static final int tpls_ratings_count = 0x7f0e0002;
}

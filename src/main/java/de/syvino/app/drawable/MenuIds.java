/*
 * Seven int constants, sorted by name with their values rising in that same order.
 */
package de.syvino.app.drawable;

public final class MenuIds {
    public static final int add = 2131492864;

    public static final int others_post = 2131492868;

    public static final int own_post = 2131492869;

    public static final int post = 2131492870;

    /**
     * Set in the static block, so it is no compile-time constant and cannot serve as a switch case
     * label.
     */
    public static final int profile;

    public static final int search;

    public static final int share = 2131492874;

    static {
        profile = 2131492871;
        search = 2131492873;
    }
}

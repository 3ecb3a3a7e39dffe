package de.syvino.app.drawable3;

/**
 * Values span 2131492864 to 2131492874, a range apart from every ViewIds value.
 */
public final class MenuIds {
    public static final int add;
    public static final int others_post = 2131492868;
    public static final int own_post = 2131492869;
    public static final int post = 2131492870;
    public static final int profile = 2131492871;
    public static final int search;
    public static final int share = 2131492874;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Set at run time, so add and search cannot be switch case labels.
        add = 2131492864;
        search = 2131492873;
    }
}

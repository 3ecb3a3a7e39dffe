/*
 * Reports whether v equals any of the given booleans; false for an empty array.
 */
package de.syvino.app.util;

public final class BooleanUtil {

    public static final boolean contains(boolean v, boolean... elements) {
        for (boolean e : elements) {
            if (v == e) return true;
        }
        return false;

    }

}

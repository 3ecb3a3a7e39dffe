package de.syvino.app.cat.feed.ui.epoxy;

import java.util.List;

public final class ListUtils {
    /**
     * True only when 0 <= index < size. For size 3, indexes 0 to 2 pass while -1 and 3 fail. On an
     * empty list it is always false.
     */
    public static final boolean hasIndex(List<?> list, int index) {
        boolean result;
        if (index >= 0) {
            if (index < list.size()) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    // Appends the entry when the index lies beyond the end of the list.
    public static final <T> void insertAt(List<T> list, T entry, int index) {
        // For size 3, index 5 inserts at 3. A negative index is passed through unchanged, and add
        // throws IndexOutOfBoundsException.
        list.add(list.size() > index ? index : list.size(), entry);
    }
}

/*
 * Maps each style to a system sans-serif family and a normal or bold style through
 * Typeface.create.
 */
package de.syvino.app.ui.common;

import android.graphics.Typeface;

public enum TypefaceStyle {
    REGULAR,
    REGULAR_BOLD,
    MEDIUM,
    MEDIUM_BOLD,
    BLACK;

    public final Typeface createTypeFace() {
        switch (this) {
            case REGULAR:
                return Typeface.create("sans-serif", Typeface.NORMAL);
            case REGULAR_BOLD:
                return Typeface.create("sans-serif", Typeface.BOLD);
            case MEDIUM:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case MEDIUM_BOLD:
                return Typeface.create("sans-serif-medium", Typeface.BOLD);
            case BLACK:
                return Typeface.create("sans-serif-black", Typeface.NORMAL);
            // Catches any constant not listed above and falls back to regular sans-serif, so the
            // switch returns on every path.
            default:
                return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }
}

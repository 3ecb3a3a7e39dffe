/*
 * Checked exception carrying a message and an optional cause.
 */
package de.syvino.app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadException(String message) {
        this(message, null);
    }

    // Default-argument constructor: bit 2 of mask replaces cause with null.
    public LoadException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 2 drops the given cause, so the exception gets a null cause;
        // other mask bits are not checked.
        this(message, (mask & 2) != 0 ? null : cause);
    }
}

/*
 * Rounds to a number of decimal places by scaling with 10^precision, rounding and scaling back;
 * negative precision throws.
 */
package de.syvino.app.util;

public final class RoundingUtil {

    public static final double round(double v, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision cannot be negative");
        }
        final double factor = Math.pow(10, precision);
        // round(1.26, 1) scales to 12.6, rounds to 13 and returns 1.3.
        return Math.round(v * factor) / factor;
    }

}

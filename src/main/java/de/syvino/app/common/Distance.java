/*
 * Represents a distance as a value plus a unit, with three concrete units (kilometres, metres,
 * miles), each reporting its own unit label. Every distance carries a display precision that
 * toString uses, while format renders the value rounded to any non-negative number of digits using
 * the default locale's number format. convert builds a new instance of the target's class,
 * converting the value by fixed factors and copying the target's precision; the target's own value
 * is ignored. A shared zero-kilometre default with precision 3 is exposed through
 * Companion.getDefault.
 */
package de.syvino.app.common;

import de.syvino.app.util.RoundingUtil;

import java.text.NumberFormat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Класс для представления расстояния в разных единицах измерения, с возможностью перевода из одной единицы измерения в другую.
 */
public abstract class Distance {

    public static final Companion Companion = new Companion(null);
    private final double value;
    private final int precision;
    /**
     * Created once for the default locale when the class loads, so every instance formats with the
     * same decimal and grouping separators.
     */
    private static final NumberFormat formatter = NumberFormat.getInstance();
    /**
     * Mask 3 selects both defaults: value 0.0 and precision 3.
     */
    private static final Kilometers defaultDistance = new Kilometers(0.0d, 0, 3, null);

    public static final class Kilometers extends Distance {
        private final String unit;

        public Kilometers(double value, int precision) {
            super(value, precision, null);
            this.unit = "km";
        }

        @Override
        public String getUnit() {
            return this.unit;
        }

        /**
         * Bit 1 of mask replaces value with 0.0 and bit 2 replaces precision with 3; e.g. mask 2
         * keeps the given value but forces precision 3.
         */
        public Kilometers(double value, int precision, int mask, DefaultConstructorMarker marker) {
            this(((mask & 1) != 0 ? 0.0d : value), ((mask & 2) != 0 ? 3 : precision));
        }

        public Kilometers() {
            this(0.0d, 0, 3, null);
        }
    }

    public static final class Meters extends Distance {
        private final String unit;

        public Meters(double value, int precision) {
            super(value, precision, null);
            this.unit = "m";
        }

        @Override
        public String getUnit() {
            return this.unit;
        }

        public Meters(double value, int precision, int mask, DefaultConstructorMarker marker) {
            this(((mask & 1) != 0 ? 0.0d : value), ((mask & 2) != 0 ? 3 : precision));
        }
    }

    public static final class Miles extends Distance {
        private final String unit;

        public Miles(double value, int precision) {
            super(value, precision, null);
            this.unit = "mi";
        }

        @Override
        public String getUnit() {
            return this.unit;
        }
    }

    private Distance(double value, int precision) {
        this.value = value;
        this.precision = precision;
    }

    public Distance(double value, int precision, DefaultConstructorMarker marker) {
        this(value, precision);
    }

    public static final Kilometers access$getDefaultDistance$cp() {
        return defaultDistance;
    }

    public abstract String getUnit();

    public final double getValue() {
        return this.value;
    }

    /**
     * Rounds with RoundingUtil first, then formats the number and appends a space and the unit,
     * e.g. a Meters value formatted with digits 0 ends in " m".
     */
    public final String format(int digits) {
        if (digits >= 0) {
            String formatted = formatter.format(RoundingUtil.round(this.value, digits)).toString();
            return formatted + " " + getUnit();
        }
        // Negative digits are rejected here, including a negative precision that reaches this
        // method through toString.
        throw new IllegalArgumentException("illegal precision: " + digits);
    }

    @Override
    public String toString() {
        return format(this.precision);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Kilometers getDefault() {
            return Distance.access$getDefaultDistance$cp();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends Distance> T convert(T target) {
        Distance result;
        if (this instanceof Kilometers) {
            if (target instanceof Kilometers) {
                result = new Kilometers(this.value, ((Distance) target).precision);
            } else if (target instanceof Meters) {
                result = new Meters(this.value * 1000.0d, ((Distance) target).precision);
            } else if (target instanceof Miles) {
                result = new Miles(this.value * 0.621371d, ((Distance) target).precision);
            } else {
                // Reached only when target is a Distance subclass other than the three known
                // units.
                throw new IllegalArgumentException();
            }
        } else if (this instanceof Meters) {
            if (target instanceof Kilometers) {
                result = new Kilometers(this.value / ((double) 1000), ((Distance) target).precision);
            } else if (target instanceof Meters) {
                result = new Meters(this.value, ((Distance) target).precision);
            } else if (target instanceof Miles) {
                result = new Miles((this.value / ((double) 1000)) * 0.621371d, ((Distance) target).precision);
            } else {
                throw new IllegalArgumentException();
            }
        } else if (!(this instanceof Miles)) {
            // Thrown when this distance itself belongs to an unknown subclass.
            throw new NoWhenBranchMatchedException();
        } else if (target instanceof Kilometers) {
            result = new Kilometers(this.value * 1.60934d, ((Distance) target).precision);
        } else if (target instanceof Meters) {
            // Miles reach metres through kilometres: 2 mi becomes 2 × 1.60934 × 1000 = 3218.68 m.
            result = new Meters((this.value * 1.60934d) * ((double) 1000), ((Distance) target).precision);
        } else if (target instanceof Miles) {
            result = new Miles(this.value, ((Distance) target).precision);
        } else {
            throw new IllegalArgumentException();
        }
        // The cast holds because each branch builds an instance of the target's own class.
        return (T) result;
    }
}

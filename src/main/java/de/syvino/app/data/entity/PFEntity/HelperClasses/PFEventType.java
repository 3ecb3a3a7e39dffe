/*
 * Lists event kinds, each with a lowercase string. fromValue maps a string back to its constant
 * and falls back to OTHER. Like PFEquipmentType, the value is mutable but the lookup always uses
 * the literal strings.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PFEventType {
    TOURNAMENT("tournament"),
    DEMO("demo"),
    FITTING("fitting"),
    OTHER("other");

    private String value;

    PFEventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Changes the constant for the whole process, and fromValue keeps matching only the original
     * literals.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion(null);

    public static PFEventType fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PFEventType fromValue(String value) {
            // A null value throws a NullPointerException, and matching is case-sensitive: "Demo"
            // gives OTHER.
            switch (value) {
                case "demo":
                    return DEMO;
                case "fitting":
                    return FITTING;
                case "tournament":
                    return TOURNAMENT;
                default:
                    return OTHER;
            }
        }
    }
}

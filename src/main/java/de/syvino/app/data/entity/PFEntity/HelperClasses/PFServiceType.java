/*
 * Lists service kinds, each with a lowercase string. fromValue maps a string back to its constant
 * and falls back to OTHER, so it never returns null for non-null input.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PFServiceType {
    GREENFEE("greenfee"),
    EQUIPMENT("equipment"),
    OTHER("other");

    private String value;

    PFServiceType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion(null);

    public static PFServiceType fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PFServiceType fromValue(String value) {
            // A null value throws a NullPointerException; any unknown or differently cased string,
            // such as "Greenfee", yields OTHER.
            switch (value) {
                case "equipment":
                    return EQUIPMENT;
                case "greenfee":
                    return GREENFEE;
                default:
                    return OTHER;
            }
        }
    }
}

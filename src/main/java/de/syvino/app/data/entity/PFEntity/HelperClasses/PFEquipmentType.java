/*
 * Lists equipment kinds, each tied to a lowercase, hyphenated string. fromValue maps a string back
 * to a constant and sends anything it does not know to OTHER. The static fromValue only forwards
 * to the Companion instance. Enum valueOf matches constant names rather than these strings, so
 * GYBRID and PGS_RANGER_FINDER in particular must be looked up with fromValue.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("unused")
public enum PFEquipmentType {
    DRIVER("driver"),
    IRON("iron"),
    ELECTRO_TROLLEY("electro-trolley"),
    FAIRWAYWOOD("fairwaywood"),
    GOLF_BAG("golf-bag"),
    GOLF_TROLLEY("golf-trolley"),
    GOLFBALL("golfball"),
    GLOVES("gloves"),
    GYBRID("hybrid"),
    PUTTER("putter"),
    SHOE("shoe"),
    WEDGE("wedge"),
    TRAINING("training"),
    CLUB_SET("club-set"),
    PGS_RANGER_FINDER("gps-rangefinder"),
    GOLF_LASER_RANGE_FINDER("golf-laser-rangefinder"),
    OTHER("other");

    /**
     * Declared after the constants, as an enum requires, so the Companion is built only once every
     * constant exists.
     */
    public static final Companion Companion = new Companion(null);

    public static PFEquipmentType fromValue(String value) {
        return Companion.fromValue(value);
    }

    /**
     * Mutable and shared by the whole process: setValue changes what getValue returns everywhere.
     * fromValue still switches on the literal strings, so after a setValue call the two no longer
     * round-trip.
     */
    private String value;

    PFEquipmentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PFEquipmentType fromValue(String value) {
            // Switching on a null string throws a NullPointerException, and matching is
            // case-sensitive, so "Driver" falls to OTHER.
            switch (value) {
                case "club-set":
                    return PFEquipmentType.CLUB_SET;
                case "driver":
                    return PFEquipmentType.DRIVER;
                case "electro-trolley":
                    return PFEquipmentType.ELECTRO_TROLLEY;
                case "fairwaywood":
                    return PFEquipmentType.FAIRWAYWOOD;
                case "gloves":
                    return PFEquipmentType.GLOVES;
                case "gps-rangefinder":
                    return PFEquipmentType.PGS_RANGER_FINDER;
                case "golf-bag":
                    return PFEquipmentType.GOLF_BAG;
                case "golf-laser-rangefinder":
                    return PFEquipmentType.GOLF_LASER_RANGE_FINDER;
                case "golf-trolley":
                    return PFEquipmentType.GOLF_TROLLEY;
                case "golfball":
                    return PFEquipmentType.GOLFBALL;
                case "hybrid":
                    return PFEquipmentType.GYBRID;
                case "iron":
                    return PFEquipmentType.IRON;
                case "putter":
                    return PFEquipmentType.PUTTER;
                case "shoe":
                    return PFEquipmentType.SHOE;
                case "training":
                    return PFEquipmentType.TRAINING;
                case "wedge":
                    return PFEquipmentType.WEDGE;
                // Both "other" and every unrecognised string land here, so fromValue never returns
                // null for non-null input.
                default:
                    return PFEquipmentType.OTHER;
            }
        }
    }
}

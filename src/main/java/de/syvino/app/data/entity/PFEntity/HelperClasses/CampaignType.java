/*
 * Maps campaign type strings to enum constants and back. Each constant stores a key string that
 * getValue returns. The nested lookup turns a string into a constant and sends unknown strings to
 * OTHER. It is reached through the static Companion instance or the static fromValue shortcut.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CampaignType {
    ADVENTS_CALENDER("advent-calendar"),
    COMMUNITY_PRODUCTTEST("community-producttest"),
    SWEEPSTAKE("sweepstake"),
    PRODUCTTEST("producttest"),
    SURVEY("survey"),
    LOTTERY("lottery"),
    POLL("poll"),
    OTHER("other");

    /**
     * Not final, and setValue changes it for every holder of the constant, since each enum
     * constant is a single shared instance. fromValue compares against fixed literals, so changing
     * this field never changes what a lookup returns.
     */
    private String value;

    CampaignType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public static final CampaignType.CampaignTypeLookup Companion = new CampaignType.CampaignTypeLookup((DefaultConstructorMarker)null);

    public static CampaignType fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class CampaignTypeLookup {
        public final CampaignType fromValue(String value) {
            // Matching is exact and case-sensitive, and a null value throws NullPointerException,
            // because switching on a null String does so.
            switch(value) {
                case "producttest":
                    return CampaignType.PRODUCTTEST;
                case "survey":
                    return CampaignType.SURVEY;
                case "advent-calendar":
                    return CampaignType.ADVENTS_CALENDER;
                case "poll":
                    return CampaignType.POLL;
                case "lottery":
                    return CampaignType.LOTTERY;
                // Alternate spelling without the hyphen. It yields the same constant, so calling
                // getValue on the result gives "advent-calendar", not the string that was passed
                // in.
                case "adventcalendar":
                    return CampaignType.ADVENTS_CALENDER;
                case "sweepstake":
                    return CampaignType.SWEEPSTAKE;
                case "community-producttest":
                    return CampaignType.COMMUNITY_PRODUCTTEST;
                default:
                    return CampaignType.OTHER;
            }
        }

        private CampaignTypeLookup() {
        }

        // Synthetic constructor for the companion instance
        public CampaignTypeLookup(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

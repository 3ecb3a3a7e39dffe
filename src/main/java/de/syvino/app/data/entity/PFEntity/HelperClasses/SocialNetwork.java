/*
 * Converts social network names to enum constants, and each constant keeps a final key string for
 * getValue. fromValue, whether called statically or on the Companion instance, maps null or
 * unknown names to OTHER. As a result it never returns null.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SocialNetwork {
    INSTAGRAM("instagram"),
    YOUTUBE("youtube"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    OTHER("other");

    private final String value;

    SocialNetwork(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final SocialNetwork.SocialNetworkLookup Companion = new SocialNetwork.SocialNetworkLookup((DefaultConstructorMarker)null);

    public static SocialNetwork fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class SocialNetworkLookup {
        public final SocialNetwork fromValue(String value) {
            // The null check comes first because switching on a null String would throw
            // NullPointerException.
            if(value == null) {
                return SocialNetwork.OTHER;
            } else {
                switch(value) {
                    case "youtube":
                        return SocialNetwork.YOUTUBE;
                    case "twitter":
                        return SocialNetwork.TWITTER;
                    case "instagram":
                        return SocialNetwork.INSTAGRAM;
                    case "facebook":
                        return SocialNetwork.FACEBOOK;
                    // Matching is exact and case-sensitive, so "YouTube" lands here as OTHER, and
                    // so does the key "other" itself.
                    default:
                        return SocialNetwork.OTHER;
                }
            }
        }

        private SocialNetworkLookup() {
        }

        // Synthetic constructor for the companion instance
        public SocialNetworkLookup(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

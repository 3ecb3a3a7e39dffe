/*
 * Lists the API view names and maps strings back to them: each constant holds its name, and from
 * compares the input against each name in declaration order. Names pair a resource with an
 * optional qualifier after a colon, such as user:nearby.
 */
package de.syvino.app.data.api.syvino.main;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ApiView {
    USER("user"),
    USERS_SYVINO("user:syvino"),
    USERS_NEARBY("user:nearby"),
    USERS_RECENTLY_JOINED("user:joined"),
    GOLFCLUB("golfclub"),
    GOLFCLUBS_NEARBY("golfclub:nearby"),
    GOLFCLUBS_TAGS("golfclub:tags"),
    GOLFCLUBS_TAG("golfclub:tag"),
    MEDIA_LATEST("media:latest");

    /**
     * Single shared instance; the marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final String viewName;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive, so "User" or " user" fall through to the
         * exception; a null viewName matches no constant and also throws. Example:
         * from("golfclub:tag") fails the first seven checks and returns GOLFCLUBS_TAG.
         */
        public final ApiView from(String viewName) {
            if (Intrinsics.areEqual(viewName, USER.getViewName())) {
                return USER;
            }
            if (Intrinsics.areEqual(viewName, USERS_SYVINO.getViewName())) {
                return USERS_SYVINO;
            }
            if (Intrinsics.areEqual(viewName, USERS_NEARBY.getViewName())) {
                return USERS_NEARBY;
            }
            if (Intrinsics.areEqual(viewName, USERS_RECENTLY_JOINED.getViewName())) {
                return USERS_RECENTLY_JOINED;
            }
            if (Intrinsics.areEqual(viewName, GOLFCLUB.getViewName())) {
                return GOLFCLUB;
            }
            if (Intrinsics.areEqual(viewName, GOLFCLUBS_NEARBY.getViewName())) {
                return GOLFCLUBS_NEARBY;
            }
            if (Intrinsics.areEqual(viewName, GOLFCLUBS_TAGS.getViewName())) {
                return GOLFCLUBS_TAGS;
            }
            if (Intrinsics.areEqual(viewName, GOLFCLUBS_TAG.getViewName())) {
                return GOLFCLUBS_TAG;
            }
            if (Intrinsics.areEqual(viewName, MEDIA_LATEST.getViewName())) {
                return MEDIA_LATEST;
            }
            throw new IllegalArgumentException("illegal viewName: " + viewName);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static shortcut to Companion.from, with the same rules and exception.
     */
    public static ApiView from(String viewName) {
        return Companion.from(viewName);
    }

    ApiView(String viewName) {
        this.viewName = viewName;
    }

    public final String getViewName() {
        return this.viewName;
    }

}

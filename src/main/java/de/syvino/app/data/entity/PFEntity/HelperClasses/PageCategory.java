/*
 * Maps page category strings to enum constants, each carrying a key and a StringResources label
 * id. The static fromValue hands off to the single Companion lookup instance. That lookup returns
 * OTHER for null or any unrecognised string, so it never yields null.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import de.syvino.app.resources.StringResources;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PageCategory {
    GOLFSHOP("golfshop", StringResources.pageCategory_golfshop),
    GOLFPRO("golfpro", StringResources.pageCategory_golfpro),
    GOLFHOTEL("golfhotel", StringResources.pageCategory_golfhotel),
    OTHER("other", StringResources.pageCategory_other);

    /**
     * Not final, and setValue changes the key for every holder of the constant. fromValue matches
     * fixed literals and ignores this field, so a changed key no longer looks up to its own
     * constant.
     */
    private String value;

    private final int stringRes;

    PageCategory(String value, int stringRes) {
        this.value = value;
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public static final PageCategory.PageCategoryLookup Companion = new PageCategory.PageCategoryLookup((DefaultConstructorMarker)null);

    public static PageCategory fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class PageCategoryLookup {
        public final PageCategory fromValue(String value) {
            if(value == null) {
                return PageCategory.OTHER;
            } else {
                // The hash switch only picks a candidate. Each case then confirms the match with
                // equals, and a mismatch breaks out to the OTHER return below.
                switch(value.hashCode()) {
                    case -1220006254:
                        if(value.equals("golfhotel")) {
                            return PageCategory.GOLFHOTEL;
                        }
                        break;
                    case 204324619:
                        if(value.equals("golfpro")) {
                            return PageCategory.GOLFPRO;
                        }
                        break;
                    // The last case has no break, but it is the final label, so a failed equals
                    // still falls out of the switch to OTHER.
                    case 2039175768:
                        if(value.equals("golfshop")) {
                            return PageCategory.GOLFSHOP;
                        }
                }

                return PageCategory.OTHER;
            }
        }

        private PageCategoryLookup() {
        }

        // Synthetic constructor for the companion instance
        public PageCategoryLookup(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

package de.syvino.app.data.entity.PFEntity.HelperClasses;

import de.syvino.app.res.DrawableResources;
import de.syvino.app.res.StringResources;

/**
 * Promotion kinds, each pairing a string resource and a drawable resource. None holds null for
 * both, so callers must null-check getValue and getImage before using them. The setters change the
 * constant for the whole process.
 */
@SuppressWarnings("unused")
public enum PFPromotionType {
    Promoted(StringResources.promoted, DrawableResources.ic_promoted),
    Featured(StringResources.featured, DrawableResources.ic_featured),
    Trending(StringResources.trending, DrawableResources.ic_trending),
    /**
     * Boxed Integer fields are what let this constant carry no resources at all.
     */
    None(null, null);

    private Integer value;
    private Integer image;

    PFPromotionType(Integer value, Integer image) {
        this.value = value;
        this.image = image;
    }

    public final Integer getImage() {
        return this.image;
    }

    public final Integer getValue() {
        return this.value;
    }

    public final void setImage(Integer num) {
        this.image = num;
    }

    public final void setValue(Integer num) {
        this.value = num;
    }
}

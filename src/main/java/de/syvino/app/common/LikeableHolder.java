/*
 * Immutable holder that wraps one Likeable entity, fixed at construction, so it can be passed
 * around as a single object.
 */
package de.syvino.app.common;

import de.syvino.app.data.entity.Likeable;

public final class LikeableHolder {
    private final Likeable likeable;

    public LikeableHolder(Likeable likeable) {
        this.likeable = likeable;
    }

    public final Likeable getLikeable() {
        return this.likeable;
    }
}

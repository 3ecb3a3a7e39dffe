package de.syvino.app.data.entity.review;

import de.syvino.app.data.entity.EntityCollection;

/**
 * Marker type that tells a review collection apart from other entity collections.
 */
public interface ReviewEntityType extends EntityCollection<ReviewEntity> {
    // just a semantic type
}

/*
 * Static helper that tests whether a FeedEntryEntity's data holds exactly one entity whose id has
 * type REVIEW.
 */
package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FeedEntryUtil {

    public static final boolean isSingleReview(FeedEntryEntity entity) {
        List<Entity> data = entity.getData();
        // Size is checked first, so an empty list returns false before first() can throw; a list
        // of two reviews also gives false.
        return data.size() == 1 && CollectionsKt.first(data).getId().getEntityType() == EntityType.REVIEW;
    }
}

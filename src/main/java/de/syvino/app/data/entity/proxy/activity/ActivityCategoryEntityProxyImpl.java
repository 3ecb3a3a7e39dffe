/*
 * Holds an activity category as plain fields plus a list of activity ids, copied from an origin
 * entity at construction and replaced as a whole by merge. The activities themselves are not kept;
 * getActivities looks up each id in the injected ActivityEntityList when it is called, so the
 * result reflects whatever the repository holds at that moment. The constructor and merge use the
 * same id extraction, and merge first calls the base class merge before it overwrites label, icon,
 * availability and ids.
 */
package de.syvino.app.data.entity.proxy.activity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActivityCategoryEntityProxyImpl extends AbstractEntityProxy<ActivityCategoryEntity> implements ActivityCategoryEntityProxy {

    private String label;
    private Uri iconUrl;
    private boolean available;
    /**
     * Ids are kept in the origin's order and duplicates are not removed, so the same activity can
     * appear twice in getActivities.
     */
    private List<EntityId> activities;
    private final ActivityEntityList activityEntityRepository;

    // Only the ids are kept; the activities are resolved through the repository on each call.
    @Override
    public List<ActivityEntity> getActivities() {
        Iterable<EntityId> activityIds = this.activities;
        // The capacity is the collection size when the ids form a Collection and 10 otherwise; it
        // only sizes the list and does not limit it.
        List<ActivityEntity> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityIds, 10));
        Iterator<EntityId> iterator = activityIds.iterator();

        while(iterator.hasNext()) {
            EntityId activity = iterator.next();
            // Each lookup passes false as the second getOrThrow argument; if a lookup throws, the
            // exception propagates and no partial list is returned.
            ActivityEntity activityEntity = this.activityEntityRepository.getOrThrow(activity, false);
            result.add(activityEntity);
        }

        return result;
    }

    @Override
    public Uri getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isAvailable() {
        return this.available;
    }

    @Override
    public void merge(ActivityCategoryEntity other) {
        // The base merge runs first; every field below is then overwritten, and none keeps its
        // previous value.
        super.merge(other);
        this.label = other.getLabel();
        this.iconUrl = other.getIconUrl();
        this.available = other.isAvailable();
        Iterable<? extends ActivityEntity> otherActivities = other.getActivities();
        List<EntityId> activityIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherActivities, 10));
        Iterator<? extends ActivityEntity> iterator = otherActivities.iterator();

        while(iterator.hasNext()) {
            ActivityEntity activity = iterator.next();
            EntityId activityId = activity.getId();
            activityIds.add(activityId);
        }

        // The new list replaces the old one instead of being appended to it: a category that held
        // 5 ids and is merged from 3 activities ends with exactly 3 ids.
        this.activities = activityIds;
    }

    /**
     * The id list is built the same way merge builds it, so a new proxy and one merged from the
     * same entity hold the same ids.
     */
    public ActivityCategoryEntityProxyImpl(ActivityCategoryEntity origin, ActivityEntityList activityEntityRepository) {
        super(origin);
        this.activityEntityRepository = activityEntityRepository;
        this.label = origin.getLabel();
        this.iconUrl = origin.getIconUrl();
        this.available = origin.isAvailable();
        Iterable<? extends ActivityEntity> originActivities = origin.getActivities();
        List<EntityId> activityIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(originActivities, 10));
        Iterator<? extends ActivityEntity> iterator = originActivities.iterator();

        while(iterator.hasNext()) {
            ActivityEntity activity = iterator.next();
            EntityId activityId = activity.getId();
            activityIds.add(activityId);
        }

        this.activities = activityIds;
    }
}

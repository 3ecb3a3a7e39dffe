/*
 * Declares the proxy view of an activity category: it keeps the ActivityCategoryEntity contract,
 * restates getId and getLastUpdated, and adds merge to take in another category's values.
 */
package de.syvino.app.data.entity.proxy.activity;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;

public interface ActivityCategoryEntityProxy extends ActivityCategoryEntity {

    @Override
    public abstract EntityId getId();

    public abstract void merge(ActivityCategoryEntity entity);

    @Override
    public abstract long getLastUpdated();
}

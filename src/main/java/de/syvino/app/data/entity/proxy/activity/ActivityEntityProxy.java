/*
 * Declares the proxy view of a single activity, restating getId and getLastUpdated from
 * ActivityEntity and adding merge for later updates.
 */
package de.syvino.app.data.entity.proxy.activity;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.activity.ActivityEntity;

public interface ActivityEntityProxy extends ActivityEntity {

    @Override
    public abstract EntityId getId();

    public abstract void merge(ActivityEntity entity);

    @Override
    public abstract long getLastUpdated();
}

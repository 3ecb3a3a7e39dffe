/*
 * Describes an activity category: a label, an icon URI and an availability flag that group a list
 * of ActivityEntity items, which carry their own ids and update times.
 */
package de.syvino.app.data.entity.activity;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

import java.util.List;

public interface ActivityCategoryEntity extends Entity {

    @Override
    EntityId getId();

    boolean isAvailable();

    @Override
    long getLastUpdated();

    String getLabel();

    Uri getIconUrl();

    List<ActivityEntity> getActivities();
}

/*
 * Describes one activity: a label, an activity string, an icon URI and an availability flag;
 * ActivityCategoryEntity lists these.
 */
package de.syvino.app.data.entity.activity;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public interface ActivityEntity extends Entity {

    @Override
    EntityId getId();

    boolean isAvailable();

    @Override
    long getLastUpdated();

    String getLabel();

    String getActivity();

    Uri getIconUrl();
}

/*
 * Read-write contract for an activity record with activity and label strings, an icon Uri and an
 * availability flag, on top of Entity's id and update time.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public interface PFActivityEntity extends Entity {

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    String getActivity();
    void setActivity(String activity);

    String getLabel();
    void setLabel(String label);

    Uri getIconURL();
    void setIconURL(Uri iconUrl);

    Boolean getAvailable();
    void setAvailable(Boolean available);

}

package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntityProtocol;

/**
 * An entity protocol exposing a display name, avatar URI, a followed flag that can be written, a
 * location and an action. It adds info getters for author, category, date and location.
 * getInfo_authorFollowed returns a boxed Boolean, unlike the primitive getSomeId_followed.
 */
public interface PFSomeId extends PFEntityProtocol {
    public String getSomeId_displayName();
    public Uri getSomeId_avatarUrl();
    public boolean getSomeId_followed();
    public void setSomeId_followed(boolean value);
    public PFGeoLocation getSomeId_geoLocation();
    public PFAction getSomeId_action();


    EntityId getId();

    Boolean getInfo_authorFollowed();

    PFAction getInfo_interestsAuthorAction();

    PFCategory getInfo_category();

    String getInfo_interestsAuthorName();

    org.threeten.bp.Instant getInfo_date();

    PFGeoLocation getInfo_interestsOptionLocation();

    long getLastUpdated();
}

/*
 * Describes a tournament as a feed entity with a name, start instant, location, golf club, image
 * and sharing link, all read-write, next to read-only getters redeclared from the entity protocol
 * and the media, text and action view interfaces. It holds its golf club as a full
 * PFGolfClubEntity object rather than an id.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFAwgcTournamentEntity extends PFEntityProtocol,MediaViewData,TextViewData,ActionView {

    String getName();
    void setName(String name);

    /**
     * The start time uses the same Instant type as getInfo_date. Whether the two agree is left to
     * implementations.
     */
    org.threeten.bp.Instant getStartedAt();
    void setStartedAt(org.threeten.bp.Instant startedAt);

    /**
     * This location and getInfo_interestsOptionLocation share the PFGeoLocation type but are
     * separate getters with no link in the interface.
     */
    PFGeoLocation getGeoLocation();
    void setGeoLocation(PFGeoLocation geoLocation);

    /**
     * Returns another entity type, nesting one entity inside this one.
     */
    PFGolfClubEntity getGolfClub();
    void setGolfClub(PFGolfClubEntity golfClub);

    Uri getImageUrl();
    void setImageUrl(Uri uri);

    Uri getSharingUrl();
    void setSharingUrl(Uri uri);

    @Override
    PFAction getActionvView_click();

    @Override
    PFActionViewHelperData getActionvView_comment();

    @Override
    PFActionViewHelperData getActionvView_like();

    @Override
    PFAction getActionvView_reportAction();

    @Override
    Uri getActionvView_sharingUrl();

    @Override
    EntityId getId();

    /**
     * Boxed Boolean; a null result is allowed by the type and must be checked before unboxing.
     */
    @Override
    Boolean getInfo_authorFollowed();

    @Override
    PFCategory getInfo_category();

    @Override
    org.threeten.bp.Instant getInfo_date();

    @Override
    PFAction getInfo_interestsAuthorAction();

    @Override
    String getInfo_interestsAuthorName();

    @Override
    PFGeoLocation getInfo_interestsOptionLocation();

    @Override
    long getLastUpdated();

    @Override
    PFAction getMediaView_action();

    /**
     * A list that may hold several media items, while getImageUrl gives a single Uri.
     */
    @Override
    List<MediaItem> getMediaView_data();

    @Override
    PFAction getTextView_action();

    @Override
    String getTextView_header();

    @Override
    String getTextView_text();
}

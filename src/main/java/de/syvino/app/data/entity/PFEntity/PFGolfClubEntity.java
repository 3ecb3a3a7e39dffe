/*
 * A golf club modelled as both a feed item and an identifier. Because it extends PFSomeId, a club
 * can stand in wherever a PFSomeId is expected. The view interfaces give it action bar, author
 * header, media strip, text block and info line getters. Its raw fields are the name, teaser,
 * city, a geo location with a separate location string, logo and cover images, a follow flag and
 * an average rating.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;

import java.util.List;

/**
 * Each inherited getter is redeclared without a body, so an implementing class must supply it
 * directly.
 */
public interface PFGolfClubEntity extends PFSomeId,
        AuthorInfo,
        MediaViewData,
        TextViewData,
        ActionView{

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
    PFActivityEntity getAuthor_activity();

    @Override
    String getAuthor_golfClubName();

    @Override
    PFAction getAuthor_golfClubTapAcion();

    @Override
    Uri getAuthor_imageURL();

    @Override
    String getAuthor_name();

    @Override
    PFAction getAuthor_tapAction();

    @Override
    EntityId getId();

    /**
     * This is a boxed Boolean, so null is possible and callers must check it before unboxing.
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

    @Override
    List<MediaItem> getMediaView_data();

    @Override
    PFAction getTextView_action();

    @Override
    String getTextView_header();

    @Override
    String getTextView_text();

    String getName();
    void setName(String name);

    String getTeaser();
    void setTeaser(String teaser);

    String getCity();
    void setCity(String city);

    PFGeoLocation getGeoLocation();
    void setGeoLocation(PFGeoLocation geoLocation);

    /**
     * This String is kept apart from getGeoLocation, and nothing here derives one from the other.
     */
    String getLocationString();
    void setLocationString(String locationString);

    Uri getLogoUrl();
    void setLogoUrl(Uri url);

    Uri getCoverPhotoUrl();
    void setCoverPhotoUrl(Uri url);

    /**
     * This is a boxed Boolean, separate from getInfo_authorFollowed. The type allows null, so
     * unboxing needs a check.
     */
    Boolean getFollowed();
    void setFollowed(Boolean followed);

    /**
     * This is a boxed Double, so a club may report null rather than a number, and callers must
     * check it before unboxing.
     */
    Double getAverageRating();
    void setAverageRating(Double averageRating);

}

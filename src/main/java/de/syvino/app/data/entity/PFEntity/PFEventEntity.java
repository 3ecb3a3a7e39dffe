/*
 * Models an event for the feed and for the horizontal card view, combining the action bar, author
 * header, media strip, text block and info line getters with its own raw fields. It has the same
 * shape as the deal, but it extends PFEntityProtocol rather than PFSomeId and is categorised by a
 * PFEventType. Setters fill the name, description, website, location reference, geo location,
 * start and end, contact, votes, image link and sharing link.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFEventType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

/**
 * All inherited getters are redeclared without bodies here, so an implementing class must provide
 * each one, the horizontal card getters included.
 */
public interface PFEventEntity extends PFEntityProtocol,
        AuthorInfo,
        MediaViewData,
        TextViewData,
        ActionView,
        PFHorizontalViewProtocol{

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
    PFAction getHorizontalActionvView_click();

    @Override
    Uri getHorizontalMediaView_imageURL();

    @Override
    String getHorizontalTextView_leftSubtitle();

    @Override
    String getHorizontalTextView_title();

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

    /**
     * The category type differs from the deal's PFServiceType, so code that handles both must
     * branch on the entity type before reading the category.
     */
    PFEventType getCategory();
    void setCategory(PFEventType category);

    PFSomeId getCreator();
    void setCreator(PFSomeId creator);

    // Name of the event
    String getName();
    void setName(String name);

    // Description of the event
    String getDescription();
    void setDescription(String description);

    // url to the website
    Uri getWebsite();
    void setWebsite(Uri website);

    // date, time and location
    PFSomeId getLocation();
    /**
     * This is only a PFSomeId reference, and nothing in this interface derives the separate
     * PFGeoLocation below from it.
     */
    void setLocation(PFSomeId location);

    PFGeoLocation getGeoLocation();
    void setGeoLocation(PFGeoLocation geoLocation);

    /**
     * Both bounds use ThreeTenBP Instant, and no order between start and end is enforced here. A
     * reader should not assume that the end follows the start or that either one is set.
     */
    org.threeten.bp.Instant getStartedAt();
    void setStartedAt(org.threeten.bp.Instant startedAt);

    org.threeten.bp.Instant getEndedAt();
    void setEndedAt(org.threeten.bp.Instant endedAt);

    // Contact details
    String getContact();
    void setContact(String contact);

    int getVotes();
    void setVotes(int votes);

    Uri getImageUrl();
    void setImageUrl(Uri imageUrl);

    Uri getSharingUrl();
    void setSharingUrl(Uri sharingUrl);

}

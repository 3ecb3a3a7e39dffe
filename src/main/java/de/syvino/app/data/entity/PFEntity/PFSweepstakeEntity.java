/*
 * Describes a mutable campaign feed item with a name, teaser, avatar and cover image URLs, a
 * sharing URL, a CampaignType category and a start and end Instant. Unlike the tour and social
 * embed types it does not extend AuthorInfo, so it offers no author_ accessors. The remaining
 * accessors are redeclared from the media, text and action view supertypes.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.CampaignType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFSweepstakeEntity extends PFEntityProtocol, MediaViewData,  TextViewData, ActionView {

    /**
     * ThreeTen backport Instants are zone-free points on the timeline. Nothing here forces endedAt
     * to follow startedAt, so a caller comparing them must handle either order or null.
     */
    void setEndedAt(org.threeten.bp.Instant endedAt);

    org.threeten.bp.Instant getEndedAt();

    void setSharingUrl(Uri sharingUrl);

    Uri getSharingUrl();

    void setStartedAt(org.threeten.bp.Instant startedAt);

    org.threeten.bp.Instant getStartedAt();

    void setAvatarUrl(Uri avatarUrl);

    Uri getAvatarUrl();

    void setCoverPhotoUrl(Uri coverPhotoUrl);

    Uri getCoverPhotoUrl();

    void setName(String name);

    String getName();

    void setTeaser(String teaser);

    String getTeaser();

    /**
     * setCategory takes a CampaignType while getInfo_category returns a PFCategory; these are
     * different types, and the interface does not tie them together.
     */
    void setCategory(CampaignType type);

    CampaignType getCategory();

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
}

/*
 * Describes a mutable tour feed item with image and sharing URLs, a name, a description, an author
 * given as PFSomeId, and four int counters for views, likes, posts and comments, each with a
 * getter and setter. It extends the same author, media, text and action view supertypes as the
 * social embed type. Its @Override block redeclares their accessors with identical signatures.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFTourEntity extends PFEntityProtocol, AuthorInfo, MediaViewData, TextViewData, ActionView {

    void setImageUrl(Uri imageUrl);

    Uri getImageUrl();

    void setSharingUrl(Uri sharingUrl);

    Uri getSharingUrl();

    void setName(String name);

    String getName();

    void setDescription(String description);

    String getDescription();

    /**
     * setAuthor takes the PFSomeId supertype, so a PFUserEntity, which extends it, can be stored
     * here.
     */
    void setAuthor(PFSomeId author);

    PFSomeId getAuthor();

    /**
     * The counters are primitive ints, so they can never be null. An increment past 2147483647
     * wraps to -2147483648, and the interface sets no lower bound.
     */
    int getViews();

    void setViews(int views);

    int getLikesCount();

    void setLikesCount(int likesCount);

    int getPostsCount();

    void setPostsCount(int postsCount);

    int getCommentsCount();

    void setCommentsCount(int commentsCount);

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
     * The boxed Boolean may be null, and auto-unboxing it into a boolean throws
     * NullPointerException.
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
}

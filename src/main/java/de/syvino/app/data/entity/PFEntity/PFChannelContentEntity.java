/*
 * Models one item of channel content, such as a post from a social network, for the shared feed
 * views. It extends the media, text and action view interfaces but not AuthorInfo, so it offers no
 * author header getters. Its raw fields are the title, teaser, text, a YouTube video id, an image
 * link, a sharing link, the SocialNetwork kind and a source string, each with a getter and a
 * setter.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.SocialNetwork;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

/**
 * Each inherited getter is redeclared abstract here, so an implementing class must supply it
 * directly.
 */
public interface PFChannelContentEntity extends PFEntityProtocol,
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
    EntityId getId();

    /**
     * This is a boxed Boolean, so it can be null even though this type has no author header, and
     * unboxing needs a null check first.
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

    // Title of the channel item
    String getTitle();
    void setTitle(String title);

    // Some teaser information
    String getTeaser();
    void setTeaser(String teaser);

    // The actual text of the channel item
    String getText();
    void setText(String text);

    // YouTube video id
    String getYoutubeVideoId();
    void setYoutubeVideoId(String youtubevideoId);

    // A url to an image
    Uri getImageUrl();
    void setImageUrl(Uri imageUrl);

    // A url to this channel item
    Uri getSharingUrl();
    void setSharingUrl(Uri sharingUrl);

    // The social network type
    SocialNetwork getNetwork();
    /**
     * The interface does not rule out null here, so code that reads getNetwork should allow for a
     * missing network.
     */
    void setNetwork(SocialNetwork socialNetwork);

    // The source
    String getSource();
    void setSource(String source);

}

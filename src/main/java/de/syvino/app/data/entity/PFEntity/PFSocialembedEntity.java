/*
 * Describes a mutable feed item built from a social network post. Setters store the author,
 * network, image URL, sharing URL and text, and matching getters read them back. It also joins the
 * author, media, text and action view contracts of its supertypes, so one object can serve each of
 * them. The block of @Override methods redeclares inherited accessors without adding behaviour.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.SocialNetwork;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

/**
 * An implementation must satisfy all five supertypes at once, so every caller typed against any
 * one of them can use it.
 */
public interface PFSocialembedEntity extends PFEntityProtocol,
        AuthorInfo, MediaViewData, TextViewData, ActionView {

    /**
     * No validation is declared here; whether null is accepted is left to the implementation.
     */
    void setAuthor(PFSomeId author);

    void setNetwork(SocialNetwork network);

    void setImageUrl(Uri imageUrl);

    void setSharingUrl(Uri sharingUrl);

    void setText(String text);

    SocialNetwork getNetwork();

    PFSomeId getAuthor();

    Uri getSharingUrl();

    String getText();

    Uri getImageUrl();

    /**
     * Redeclared accessors below must keep return types compatible with the inherited ones, since
     * Java allows only covariant narrowing when overriding.
     */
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
     * The boxed Boolean allows null as a third state, and unboxing null into a boolean throws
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

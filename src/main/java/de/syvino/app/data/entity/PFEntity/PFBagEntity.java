/*
 * Describes a bag of equipment as a feed entity: read-write name, equipment category, description,
 * owner, image and sharing link, alongside read-only getters redeclared from the entity protocol
 * and the author, media, text and action view interfaces.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFEquipmentType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFBagEntity extends PFEntityProtocol,AuthorInfo,MediaViewData,TextViewData,ActionView {

    String getName();
    void setName(String name);

    /**
     * The category here is a PFEquipmentType, a different type from the PFCategory returned by
     * getInfo_category, and the interface links neither to the other.
     */
    PFEquipmentType getCategory();
    void setCategory(PFEquipmentType category);

    String getDescription();
    void setDescription(String description);

    /**
     * The owner is a full PFUserEntity, while the author name, image and tap actions come from the
     * AuthorInfo getters; whether they describe the same person is left to implementations.
     */
    PFUserEntity getOwner();
    void setOwner(PFUserEntity owner);

    Uri getImageUrl();
    void setImageUrl(Uri imageUrl);

    Uri getSharingUrl();
    void setSharingUrl(Uri sharingUrl);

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
     * Boxed Boolean, so null is a legal result and callers must check it before unboxing.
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

    /**
     * Primitive long, so it always has a value, with no null case.
     */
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

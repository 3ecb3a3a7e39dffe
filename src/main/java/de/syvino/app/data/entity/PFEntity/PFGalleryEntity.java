/*
 * A gallery for the shared feed views, built on the media, text and action interfaces and without
 * an author header. Its raw fields are the teaser, description, name, image link and sharing link.
 * Its media list comes from getMediaView_data, which can hold PFMediaImageEntity objects because
 * that type extends MediaItem.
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

/**
 * Every inherited getter is redeclared without a body, so an implementing class must supply each
 * one itself.
 */
public interface PFGalleryEntity extends PFEntityProtocol,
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
     * This is a boxed Boolean even without an author header, so it may be null and callers must
     * check it before unboxing.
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

    String getTeaser();
    void setTeaser(String teaser);

    String getDescription();
    void setDescription(String description);

    String getName();
    void setName(String name);

    Uri getImageUrl();
    void setImageUrl(Uri imageUrl);

    /**
     * This is separate from getActionvView_sharingUrl, and nothing in this interface links the
     * two.
     */
    Uri getSharingUrl();
    void setSharingUrl(Uri sharingUrl);

}

/*
 * Describes an article as a feed entity: read-write title, text, image, teaser and sharing link,
 * plus read-only getters redeclared from the entity protocol and the media, text and action view
 * interfaces. Unlike the album and bag entities it does not extend AuthorInfo and has no
 * getAuthor_ getters.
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

public interface PFArticleEntity extends PFEntityProtocol,MediaViewData,TextViewData,ActionView {


    /**
     * Title and text are not linked to getTextView_header and getTextView_text by the interface;
     * implementations choose whether they agree.
     */
    String getTitle();
    void setTitle(String title);

    String getText();
    void setText(String text);

    Uri getImageUrl();
    void setImageUrl(Uri imageUrl);

    String getTeaser();
    void setTeaser(String teaser);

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
    EntityId getId();

    /**
     * Boxed Boolean, so null is a possible result that callers must check before unboxing.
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
     * Media for the view comes as a list of MediaItem, separate from the single Uri of
     * getImageUrl.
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

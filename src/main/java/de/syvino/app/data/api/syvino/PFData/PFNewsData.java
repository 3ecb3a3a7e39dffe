/*
 * News entity holding a sharing URL, an image URL, a title, a teaser and timestamps. It shows them
 * through view getters: the title becomes the text header, the teaser the text body, the image the
 * media list and createdAt the info date. Clicks on the item, its media and its text all produce a
 * NewsAction built with this entity. Author-related info has no data here, so those getters return
 * null or NoneAction. Comment and like data are null, while the sharing URL is passed through.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.PFNewsEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import java.util.List;

public final class PFNewsData extends AbstractEntity implements PFNewsEntity {
    public static final Companion Companion = new Companion();
    /**
     * One category instance shared by every news item; getInfo_category and Companion.getCATEGORY
     * both return it.
     */
    private static final PFCategory CATEGORY = new PFCategory("news", StringResources.pfCategoryNews,
            ColorResources.pfCategoryNews, ColorResources.pfCategoryNewsBG);
    private Uri sharingUrl;
    private Uri imageUrl;
    private String title;
    private String teaser;
    private org.threeten.bp.Instant createdAt;
    private org.threeten.bp.Instant updatedAt;
    /**
     * Final, so the report action cannot change after construction.
     */
    private final PFAction actionvView_reportAction;

    public PFNewsData(EntityId id, Uri sharingUrl, Uri imageUrl, String title, String teaser, org.threeten.bp.Instant createdAt,
            org.threeten.bp.Instant updatedAt) {
        super(id);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.teaser = teaser;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Fixed at construction. News items always report PFAction.NoneAction.
        actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFAction getActionvView_click() {
        // Passes the entity itself rather than its id, unlike the golf club action, and creates a
        // new action on each call. The media and text actions forward here.
        return new PFAction.NewsAction(this);
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return actionvView_reportAction;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        // Returns the stored sharing URL unchanged, including null if it was built with null.
        return getSharingUrl();
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return createdAt;
    }

    @Override
    public Uri getImageUrl() {
        return imageUrl;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    @Override
    public org.threeten.bp.Instant getInfo_date() {
        // Uses createdAt; updatedAt is not shown as the info date.
        return getCreatedAt();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        // Always NoneAction, which matches the null author name below.
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFAction getMediaView_action() {
        return getActionvView_click();
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        // Media is rebuilt from the current image URL on every call, so setImageUrl is reflected
        // immediately.
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }

    @Override
    public Uri getSharingUrl() {
        return sharingUrl;
    }

    @Override
    public String getTeaser() {
        return teaser;
    }

    @Override
    public PFAction getTextView_action() {
        return getActionvView_click();
    }

    @Override
    public String getTextView_header() {
        return getTitle();
    }

    @Override
    public String getTextView_text() {
        return getTeaser();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setSharingUrl(Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return null;
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        return null;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        return null;
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return null;
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return null;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Gives static-style access to the shared news category without an instance.
         */
        public final PFCategory getCATEGORY() {
            return PFNewsData.CATEGORY;
        }
    }
}

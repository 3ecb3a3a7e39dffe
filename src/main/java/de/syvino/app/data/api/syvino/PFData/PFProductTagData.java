/*
 * Holds one product tag, with its name, teaser, image, icon, sharing URL and timestamps, and maps
 * it onto the feed-view getters of PFProductTagEntity. The click, media and text slots all resolve
 * to a share of the sharing URL. The text slot shows the name as header and the teaser as body. No
 * author is stored, so the follow state and the interests author and location slots return null or
 * the no-op action. Fields change only through the setters and are read fresh by each derived
 * getter.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFProductTagEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PFProductTagData extends AbstractEntity implements PFProductTagEntity {

    /**
     * Built once for the class and returned for every tag by getInfo_category and
     * Companion.getCATEGORY.
     */
    private static final PFCategory CATEGORY = new PFCategory("product-tag", StringResources.pfCategoryProductTag, ColorResources.pfCategoryProductTag, ColorResources.pfCategoryProductTagBG);
    /**
     * Set to the no-op action in the constructor and never reassigned, so reporting a tag does
     * nothing.
     */
    private final PFAction actionvView_reportAction;
    private org.threeten.bp.Instant createdAt;
    private Uri iconURL;
    private Uri imageUrl;
    private String name;
    private Uri sharingUrl;

    private String teaser;
    private org.threeten.bp.Instant updatedAt;

    /**
     * Static access to the shared category without an instance, in the shape of a Kotlin companion
     * object; the marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFProductTagData.CATEGORY;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    /**
     * Argument order matters: sharingUrl, imageUrl, iconURL, then teaser before name. Swapping the
     * two strings or two of the URIs still compiles but puts the wrong value in the view. Nothing
     * is null-checked.
     */
    public PFProductTagData(EntityId entityId,Uri sharingUrl, Uri imageUrl, Uri iconURL, String teaser, String name,
                            org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.iconURL = iconURL;
        this.teaser = teaser;
        this.name = name;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }


    /**
     * A new ShareUriAction is created per call from the current sharing URL, so setSharingUrl
     * affects later clicks.
     */
    @Override
    public PFAction getActionvView_click() {
        return new PFAction.ShareUriAction(getSharingUrl());
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return actionvView_reportAction;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }

    @Override
    public org.threeten.bp.Instant  getCreatedAt() {
        return createdAt;
    }

    @Override
    public Uri getIconURL() {
        return iconURL;
    }

    @Override
    public Uri getImageUrl() {

        return imageUrl;
    }

    /**
     * Always null, since a tag carries no follow state.
     */
    @Override
    public Boolean getInfo_authorFollowed() {
        return  null;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    @Override
    public org.threeten.bp.Instant getInfo_date() {
        return getCreatedAt();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return  null;
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return  null;
    }

    /**
     * Delegates to getActionvView_click, so the media, text and click slots each get their own
     * ShareUriAction for the same URL.
     */
    @Override
    public PFAction getMediaView_action() {
        return getActionvView_click();
    }

    /**
     * Media is built from the image URL alone; iconURL is not used for the media view.
     */
    @Override
    public List<MediaItem> getMediaView_data() {
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }

    @Override
    public String getName() {
        return name;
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

    /**
     * The header is the tag name and the body below is the teaser; both are read from the fields
     * on each call.
     */
    @Override
    public String getTextView_header() {
        return getName();
    }

    @Override
    public String getTextView_text() {
        return getTeaser();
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
    public void setIconURL(Uri uri) {
        this.iconURL = uri;
    }

    @Override
    public void setImageUrl(Uri uri) {
        this.imageUrl = uri;
    }

    @Override
    public void setName(String s) {
        this.name = s;
    }

    @Override
    public void setSharingUrl(Uri uri) {
        this.sharingUrl = uri;
    }

    @Override
    public void setTeaser(String s) {
       this.teaser = s;
    }


    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return  null;
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        return  null;
    }

}

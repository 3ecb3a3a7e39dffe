/*
 * Holds one gallery (name, teaser, description, image and sharing URLs, timestamps) as mutable
 * fields and maps it onto feed-card accessors. A gallery has no creator, so every author-related
 * info accessor returns null or NoneAction, and none of them can fail on a missing creator.
 * Clicking the card shares the current sharing URL, but tapping the media does nothing. The card
 * text shows the teaser rather than the description.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction.NoneAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction.ShareUriAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFGalleryEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PFGalleryData extends AbstractEntity implements PFGalleryEntity {
    /**
     * Static handle that gives callers the gallery category without needing an instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * A single category object shared by every gallery, built from the "gallery" key plus the
     * gallery string and foreground and background colour resources.
     */
    private static final PFCategory CATEGORY = new PFCategory("gallery", StringResources.pfCategoryGallery, ColorResources.pfCategoryGallery, ColorResources.pfCategoryGalleryBG);
    /**
     * Set to NoneAction at construction and never reassigned, so reporting a gallery triggers
     * nothing.
     */
    private final PFAction actionvView_reportAction;
    private org.threeten.bp.Instant createdAt;
    private String description;
    private Uri imageUrl;
    private String name;
    private Uri sharingUrl;
    private String teaser;
    private org.threeten.bp.Instant updatedAt;

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFGalleryData.CATEGORY;
        }

        /**
         * The marker argument is ignored and the call just forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Values are stored exactly as passed, with no null or range checks.
     */
    public PFGalleryData(EntityId entityId, Uri sharingUrl, Uri imageUrl, String name, String teaser, String description, org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.name = name;
        this.teaser = teaser;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.actionvView_reportAction = NoneAction.INSTANCE;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }

    @Override
    public PFAction getActionvView_click() {
        return new ShareUriAction(getSharingUrl());
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return this.actionvView_reportAction;
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        return null;
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return null;
    }

    @Override
    public PFAction getMediaView_action() {
        return NoneAction.INSTANCE;
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }

    @Override
    public String getTextView_header() {
        return getName();
    }

    @Override
    public PFAction getTextView_action() {
        return NoneAction.INSTANCE;
    }

    @Override
    public String getTextView_text() {
        return getTeaser();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return null;
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return null;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        return null;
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
        return NoneAction.INSTANCE;
    }

    @Override
    public Uri getSharingUrl() {
        return this.sharingUrl;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getTeaser() {
        return this.teaser;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public void setSharingUrl(Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }
}

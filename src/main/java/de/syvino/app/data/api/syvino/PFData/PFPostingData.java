/*
 * Holds one posting in mutable fields and exposes it through the feed-view getters of
 * PFPostingEntity, mostly by delegating to other getters or to the author and location ids. The
 * constructor assigns every field, and the setters may later replace them. Derived getters read
 * the current fields on each call and cache nothing, so a setter takes effect on the next read.
 * The click action shares the sharing URL, media comes from the YouTube id with the image URL as
 * fallback, and the category is one static constant; several view slots return null or the no-op
 * action.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFPostingEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PFPostingData extends AbstractEntity implements PFPostingEntity {
    /**
     * Built once for the class and returned both by getInfo_category and by Companion.getCATEGORY,
     * so every posting hands out the same category object with the same string and colour
     * resources.
     */
    private static final PFCategory CATEGORY = new PFCategory("posting", StringResources.pfCategoryPosting, ColorResources.pfCategoryPosting, ColorResources.pfCategoryPostingBG);

    /**
     * Set to the no-op action in the constructor; the field is final and has no setter, so
     * reporting a posting never triggers anything.
     */
    private final PFAction actionvView_reportAction;
    private org.threeten.bp.Instant createdAt;
    private Uri imageUrl;
    private String text;
    private String youtubeVideoId;

    private PFSomeId author;
    private Uri sharingUrl;

    private org.threeten.bp.Instant updatedAt;

    /**
     * Stores the arguments as given, without null checks, and imgUri becomes imageUrl. A null
     * author is accepted here, but every author getter and getInfo_authorFollowed then dereference
     * it and throw a NullPointerException when called.
     */
    public PFPostingData(EntityId entityId, Uri sharingUrl, Uri imgUri, String text,
                         String youtubeVideoId, PFSomeId author, PFSomeId location, org.threeten.bp.Instant createdAt,
                         org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.sharingUrl= sharingUrl;
        this.imageUrl = imgUri;
        this.text = text;
        this.youtubeVideoId = youtubeVideoId;
        this.author = author;
        this.location = location;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }


    /**
     * Builds a new ShareUriAction on each call from the current sharing URL, so a later
     * setSharingUrl changes what a click shares.
     */
    @Override
    public PFAction getActionvView_click() {
        return new PFAction.ShareUriAction(getSharingUrl());
     }

    @Override
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }

   @Override
    public PFAction getActionvView_reportAction() {
        return actionvView_reportAction;
    }

    @Override
    public PFSomeId getAuthor() {
        return author;
    }

    @Override
    public String getAuthor_golfClubName() {
        return null;
    }

    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        return PFAction.NoneAction.INSTANCE;
    }

    /**
     * Reads through to the author id on every call rather than storing a copy, so setAuthor
     * changes the image, name and tap action together.
     */
    @Override
    public Uri getAuthor_imageURL() {
        return getAuthor().getSomeId_avatarUrl();
    }

    @Override
    public String getAuthor_name() {
        return getAuthor().getSomeId_displayName();
    }

    @Override
    public PFAction getAuthor_tapAction() {
        return getAuthor().getSomeId_action();
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return createdAt;
    }

    @Override
    public Uri getImageUrl() {
        return  imageUrl;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        Boolean b;
        // The result has three states. True if the author is followed. Otherwise the location's
        // flag. Otherwise null when there is no location. Example: an author not followed with a
        // followed location gives true, and an author not followed with no location gives null.
        if (getAuthor().getSomeId_followed())
            b = true;
        else {
            // The location is optional, so it is checked for null before use, unlike the author.
            b = getLocation() != null ? getLocation().getSomeId_followed() : null;
        }
        return b;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    @Override
    public org.threeten.bp.Instant getInfo_date() {
        return getCreatedAt();
    }

    /**
     * Reuses getAuthor_tapAction, so the interests slot and the author slot always trigger the
     * same action.
     */
    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return getAuthor_tapAction();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return getAuthor().getSomeId_displayName();
    }

    /**
     * The interests location is taken from the author id's geo location, not from the location
     * field.
     */
    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return getAuthor().getSomeId_geoLocation();
    }

    @Override
    public PFSomeId getLocation() {
        return location;
    }

    @Override
    public PFAction getMediaView_action() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        // The YouTube result wins whenever it is non-null, and only a null result falls back to
        // the image URL. An empty list is non-null, so it also stops the fallback.
        List<MediaItem> list = PFJsonHelper.Companion.parseYoutube(getYoutubeVideoId());
        if (list == null) {
            list = PFJsonHelper.Companion.parseToMedia(getImageUrl());
        }
        return list;
    }

    @Override
    public Uri getSharingUrl() {
        return sharingUrl;
    }

    @Override
    public String getText() {
        return text;
    }



    @Override
    public PFAction getTextView_action() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public String getTextView_header() {
        return null;
    }

    @Override
    public String getTextView_text() {
        return getText();
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    @Override
    public void setAuthor(PFSomeId author) {
         this.author = author;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setImageUrl(Uri uri) {
          this.imageUrl = uri;
    }

    @Override
    public void setLocation(PFSomeId location) {

        this.location = location;
    }

    @Override
    public void setSharingUrl(Uri uri) {
           this.sharingUrl = uri;
    }

    @Override
    public void setText(String s) {
        this.text = s;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setYoutubeVideoId(String s) {
        this.youtubeVideoId = s;
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return null;
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        return  null;
    }

    @Override
    public PFActivityEntity getAuthor_activity() {
        return null;
    }


    /**
     * Declared after the methods but assigned in the constructor like the other fields. It may be
     * null, and getInfo_authorFollowed allows for that.
     */
    private  PFSomeId location;

    /**
     * A single static instance that mirrors a Kotlin companion object, giving code without a
     * posting access to the shared category.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFPostingData.CATEGORY;
        }


        /**
         * Takes the marker only to reach the private constructor; the static field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}

/*
 * Holds a user's review of a golf club, with its text, author, club, sharing URL and timestamps,
 * and maps it onto the feed-view getters of PFReviewEntity. Author slots read the author user
 * entity, and club slots read golfclub. The click action shares the sharing URL, and the followed
 * flag combines author and club, preferring the author. Getters chain through author and golfclub
 * without null checks, so both need to be set before a view reads them.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.data.entity.PFEntity.PFReviewEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PFReviewData extends AbstractEntity implements PFReviewEntity {
    /**
     * Built once for the class and returned to every review by getInfo_category and
     * Companion.getCATEGORY.
     */
    private static final PFCategory CATEGORY = new PFCategory("review", StringResources.pfCategoryReview, ColorResources.pfCategoryReview, ColorResources.pfCategoryReviewBG);
    /**
     * Final and set only to the no-op action, so reporting a review does nothing.
     */
    private final PFAction actionvView_reportAction;
    private org.threeten.bp.Instant createdAt;
    private Uri sharingUrl;
    private String text;

    private PFUserEntity author;
    private PFGolfClubEntity golfclub;
    private org.threeten.bp.Instant updatedAt;

    /**
     * shareUri is stored as sharingUrl. No argument is checked, and a null author or club surfaces
     * only when a derived getter is called.
     */
    public PFReviewData(EntityId entityId, Uri shareUri, String text,
                        PFUserEntity author, PFGolfClubEntity golfclub,
                        org.threeten.bp.Instant createdAt,
                        org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.sharingUrl = shareUri;
        this.text = text;
        this.author = author;
        this.golfclub = golfclub;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }

    /**
     * A fresh ShareUriAction per call from the current sharing URL, so setSharingUrl takes effect
     * on the next click.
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
    public void setAuthor(PFUserEntity author) {
        this.author = author;
    }

    @Override
    public void setGolfclub(PFGolfClubEntity golfclub) {
        this.golfclub = golfclub;
    }

    @Override
    public void setSharingUrl(Uri uri) {
          this.sharingUrl = uri;
    }


    @Override
    public PFUserEntity getAuthor() {
        return author;
    }

    @Override
    public String getAuthor_golfClubName() {
        return getGolfclub().getName();
    }

    /**
     * Builds a new GolfClubAction from the club's id on each call, so setGolfclub redirects later
     * taps.
     */
    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        return new PFAction.GolfClubAction(getGolfclub().getId());
    }

    @Override
    public Uri getAuthor_imageURL() {
        return getAuthor().getSomeId_avatarUrl();
    }

    @Override
    public String getAuthor_name() {
        return getAuthor().getSomeId_displayName();
    }

    /**
     * Wraps the author entity itself in a new UserAction; getInfo_interestsAuthorAction returns
     * the same kind of action through this method.
     */
    @Override
    public PFAction getAuthor_tapAction() {

       return new PFAction.UserAction(getAuthor());
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return createdAt;
    }


    @Override
    public PFGolfClubEntity getGolfclub() {
        return golfclub;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        // Intrinsics.areEqual lets a null author flag fall through like false without unboxing.
        // Example: author false and club true gives true; author null and club null gives null.
        Boolean likedAuthor = getAuthor().getFollowed();


        Boolean followed;
        if (Intrinsics.areEqual(likedAuthor, true))
            followed = true;
        else { // it is false or null here
             followed = getGolfclub().getFollowed();

        }
        return followed;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    /**
     * Unlike the recommendation detail, the feed date is this review's own createdAt, so
     * setCreatedAt changes it.
     */
    @Override
    public org.threeten.bp.Instant getInfo_date() {
        return getCreatedAt();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return getAuthor_tapAction();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return getAuthor().getDisplayName();
    }

    /**
     * The interests location is the club's geo location; the author supplies none.
     */
    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return getGolfclub().getGeoLocation();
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
    public void setText(String s) {
         this.text = s;
    }


    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
      this.createdAt = createdAt;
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
    public PFActivityEntity getAuthor_activity() {
        return null;
    }

    /**
     * Static access to the shared category without a review instance, in the shape of a Kotlin
     * companion object; the marker constructor just forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFReviewData.CATEGORY;
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The single companion instance, created with a null marker after the nested class is
     * declared.
     */
    public static final Companion Companion = new Companion(null);
}

/*
 * Wraps a recommendation of a golf club. It holds the comment text, the club as entity, and the
 * PFRecommendationEntity that carries the author and date, and maps them onto the feed-view
 * getters. Author slots read through recommendation to its author, and club slots read through
 * entity. The feed date is the recommendation's createdAt, not this object's. The click and text
 * actions do nothing and there is no sharing URL. Getters chain through entity and recommendation
 * without null checks, so both must be set before a view reads them.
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
import de.syvino.app.data.entity.PFEntity.PFRecommendationDetailEntity;
import de.syvino.app.data.entity.PFEntity.PFRecommendationEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PFRecommendationDetailData extends AbstractEntity implements PFRecommendationDetailEntity {

    /**
     * Shared by every instance and by Companion.getCATEGORY; the category object is created once
     * for the class.
     */
    private static final PFCategory CATEGORY = new PFCategory("recommendation-detail", StringResources.pfCategoryRecommendation, ColorResources.pfCategoryRecommendation, ColorResources.pfCategoryRecommendationBG);
    private final PFAction actionvView_reportAction;
    private String comment;
    private PFGolfClubEntity entity;

    private PFRecommendationEntity recommendation;
    private org.threeten.bp.Instant createdAt;
    private org.threeten.bp.Instant updatedAt;

    /**
     * The static companion instance, created with a null marker through the forwarding
     * constructor.
     */
    public static final Companion Companion = new Companion(null);




    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFRecommendationDetailData.CATEGORY;
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stores the arguments without checks. entity and recommendation are dereferenced by most
     * derived getters, so null values only fail later, when a view reads them.
     */
    public PFRecommendationDetailData( EntityId entityId,String comment, PFGolfClubEntity entity,
                                       PFRecommendationEntity recommendation, org.threeten.bp.Instant createdAt,
                                       org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.comment = comment;
        this.entity = entity;
        this.recommendation = recommendation;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }

    /**
     * Always the no-op action and getActionvView_sharingUrl is null, so this item cannot be opened
     * or shared from the feed.
     */
    @Override
    public PFAction getActionvView_click() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return actionvView_reportAction;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return null;
    }

    @Override
    public String getAuthor_golfClubName() {
        return getEntity().getName();
    }

    /**
     * Builds a new GolfClubAction from the club's id on each call, so setEntity changes where the
     * tap leads.
     */
    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        return  new PFAction.GolfClubAction(getEntity().getId());
    }

    @Override
    public Uri getAuthor_imageURL() {
        return getRecommendation().getAuthor().getImageUrl();
    }

    @Override
    public String getAuthor_name() {
        return getRecommendation().getAuthor().getDisplayName();
    }

    /**
     * Wraps the recommendation's author entity in a new UserAction per call;
     * getInfo_interestsAuthorAction reuses this.
     */
    @Override
    public PFAction getAuthor_tapAction() {
       return new PFAction.UserAction(getRecommendation().getAuthor());
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return createdAt;
    }

    @Override
    public PFGolfClubEntity getEntity() {
        return entity;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        // Intrinsics.areEqual compares against true, so a null club flag is treated like false
        // instead of failing on unboxing. Example: club null and author true gives true; club
        // false and author null gives null.
        Boolean likedEntity = getEntity().getFollowed();
        Boolean followed;
        if (Intrinsics.areEqual(likedEntity, true))
            followed = true;
        else { // it is false or null here
            followed = getRecommendation().getAuthor().getFollowed();

        }

 return followed;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    /**
     * Uses the wrapped recommendation's createdAt, so setCreatedAt on this object does not move
     * the item in the feed's date display.
     */
    @Override
    public org.threeten.bp.Instant getInfo_date() {
        return getRecommendation().getCreatedAt();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return getAuthor_tapAction();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return getRecommendation().getAuthor().getDisplayName();
    }

    /**
     * The interests location comes from the golf club, not from the author.
     */
    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return getEntity().getGeoLocation();
    }

    @Override
    public PFRecommendationEntity getRecommendation() {
        return recommendation;
    }

    @Override
    public PFAction getTextView_action() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public String getTextView_header() {
        return null;
    }

    /**
     * The body text is the comment; the header stays null.
     */
    @Override
    public String getTextView_text() {
        return getComment();
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return updatedAt;
    }



    @Override
    public void setComment(String s) {
       this.comment = s;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
          this.createdAt = createdAt;
    }




    @Override
    public void setEntity(PFGolfClubEntity golfClubEntity) {
            this.entity = golfClubEntity;
    }

    @Override
    public void setRecommendation(PFRecommendationEntity recommendationEntity) {
          this.recommendation = recommendationEntity;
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
}

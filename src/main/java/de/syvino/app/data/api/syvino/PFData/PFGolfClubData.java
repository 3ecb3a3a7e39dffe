/*
 * Golf club entity that stores profile fields such as name, logo, teaser, location, rating, follow
 * state and timestamps. It exposes them through many interface getters grouped by prefix (author_,
 * info_, someId_, textView_, mediaView_, actionvView_). Most of these getters forward to the plain
 * getters, so for example the name also appears as author name, display name and text header.
 * Every tap-style action ends in getSomeId_action, which builds a GolfClubAction from the entity
 * id. Follow state is kept in two fields that are linked only at construction. The comment, like,
 * sharing and author-activity slots return null.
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
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import java.util.List;

public final class PFGolfClubData extends AbstractEntity implements PFGolfClubEntity {
    public static final Companion Companion = new Companion();
    /**
     * One category instance shared by every golf club; getInfo_category and Companion.getCATEGORY
     * both return it.
     */
    private static final PFCategory CATEGORY = new PFCategory("golfclub", StringResources.pfCategoryGolfClub,
            ColorResources.pfCategoryGolfClub, ColorResources.pfCategoryGolfClubBG);
    private Uri logoUrl;
    private String name;
    private String teaser;
    private String locationString;
    private String city;
    private Double averageRating;
    private Boolean followed;
    private PFGeoLocation geoLocation;
    private Uri coverPhotoUrl;
    private org.threeten.bp.Instant createdAt;
    private org.threeten.bp.Instant updatedAt;
    /**
     * Primitive copy of the follow flag, seeded once from followed in the constructor. After that,
     * setFollowed does not change it and setSomeId_followed does not change followed.
     */
    private boolean someId_followed;
    /**
     * Final, so the report action cannot change after construction.
     */
    private final PFAction actionvView_reportAction;

    public PFGolfClubData(EntityId id, Uri logoUrl, String name, String teaser, String locationString, String city,
            Double averageRating, Boolean followed, PFGeoLocation geoLocation,
            Uri coverPhotoUrl, org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(id);
        this.logoUrl = logoUrl;
        this.name = name;
        this.teaser = teaser;
        this.locationString = locationString;
        this.city = city;
        this.averageRating = averageRating;
        this.followed = followed;
        this.geoLocation = geoLocation;
        this.coverPhotoUrl = coverPhotoUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Reads through getFollowed(), so followed must be assigned first. A null followed becomes
        // false, and TRUE becomes true.
        Boolean initialFollowed = getFollowed();
        someId_followed = initialFollowed != null ? initialFollowed.booleanValue() : false;
        // Fixed at construction. Clubs always report PFAction.NoneAction.
        actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFAction getActionvView_click() {
        return getSomeId_action();
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return actionvView_reportAction;
    }

    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        // Always NoneAction, while getAuthor_tapAction opens this club.
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public Uri getAuthor_imageURL() {
        return getLogoUrl();
    }

    @Override
    public String getAuthor_name() {
        return getName();
    }

    @Override
    public PFAction getAuthor_tapAction() {
        return getActionvView_click();
    }

    @Override
    public Double getAverageRating() {
        return averageRating;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public Uri getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return createdAt;
    }

    @Override
    public Boolean getFollowed() {
        return followed;
    }

    @Override
    public PFGeoLocation getGeoLocation() {
        return geoLocation;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        return getSomeId_followed();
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
        // Goes through getAuthor_tapAction, then getActionvView_click, then getSomeId_action,
        // giving a new GolfClubAction for this id.
        return getAuthor_tapAction();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return getSomeId_displayName();
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        // Returns the stored geoLocation through getSomeId_geoLocation, so setGeoLocation changes
        // what this returns.
        return getSomeId_geoLocation();
    }

    @Override
    public String getLocationString() {
        return locationString;
    }

    @Override
    public Uri getLogoUrl() {
        return logoUrl;
    }

    @Override
    public PFAction getMediaView_action() {
        return getActionvView_click();
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        return PFJsonHelper.Companion.parseToMedia(getCoverPhotoUrl());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PFAction getSomeId_action() {
        return new PFAction.GolfClubAction(getId());
    }

    @Override
    public Uri getSomeId_avatarUrl() {
        return getLogoUrl();
    }

    @Override
    public String getSomeId_displayName() {
        return getName();
    }

    @Override
    public boolean getSomeId_followed() {
        return someId_followed;
    }

    @Override
    public PFGeoLocation getSomeId_geoLocation() {
        return getGeoLocation();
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
    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setCoverPhotoUrl(Uri coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    @Override
    public void setGeoLocation(PFGeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    @Override
    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    @Override
    public void setLogoUrl(Uri logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSomeId_followed(boolean someId_followed) {
        this.someId_followed = someId_followed;
    }

    @Override
    public void setTeaser(String teaser) {
        this.teaser = teaser;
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
    public Uri getActionvView_sharingUrl() {
        return null;
    }

    @Override
    public PFActivityEntity getAuthor_activity() {
        return null;
    }

    @Override
    public String getAuthor_golfClubName() {
        return null;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Gives static-style access to the shared golf club category without an instance.
         */
        public final PFCategory getCATEGORY() {
            return PFGolfClubData.CATEGORY;
        }
    }
}

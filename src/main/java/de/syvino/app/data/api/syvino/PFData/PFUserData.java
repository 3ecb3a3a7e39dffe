/*
 * Holds a user profile as a mutable entity and presents it through the feed info and someId views.
 * The display name supplies the author name, the creation time supplies the date, and the action
 * wraps this very object. Besides the nullable followed flag, it keeps a primitive someId_followed
 * that is derived once in the constructor and is changed afterwards only through its own setter.
 * The feed's author-followed value reads that primitive, location is always null, and the category
 * is one static value shared by all instances.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

public final class PFUserData extends AbstractEntity implements PFUserEntity {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all user instances; Companion.getCATEGORY and getInfo_category return this same
     * object.
     */
    private static final PFCategory CATEGORY = new PFCategory("user", StringResources.pfCategoryUser, ColorResources.pfCategoryUser, ColorResources.pfCategoryUserBG);
    private Uri avatarUrl;
    private org.threeten.bp.Instant createdAt;
    private String displayName;
    private String firstName;
    /**
     * Boxed and may be null, unlike someId_followed, which is its non-null counterpart for the
     * feed.
     */
    private Boolean followed;
    private int followeesCount;
    private int followersCount;
    private Uri imageUrl;
    private String lastName;
    private int postsCount;
    private int reviewsCount;
    /**
     * Non-null copy of followed used by the feed views, where a null followed maps to false.
     * Example: built with followed = null, it starts false, and a later setFollowed(true) leaves
     * it false until setSomeId_followed(true) is called.
     */
    private boolean someId_followed;
    private org.threeten.bp.Instant updatedAt;

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return CATEGORY;
        }
    }

    public PFUserData(EntityId id, Uri imageUrl, Uri avatarUrl, String firstName, String lastName, Boolean followed, String displayName, int followeesCount, int followersCount, int postsCount, int reviewsCount, org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(id);
        this.imageUrl = imageUrl;
        this.avatarUrl = avatarUrl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.followed = followed;
        this.displayName = displayName;
        this.followeesCount = followeesCount;
        this.followersCount = followersCount;
        this.postsCount = postsCount;
        this.reviewsCount = reviewsCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Must run after this.followed is assigned above; otherwise the getter would see null and
        // the derived flag would always start false.
        Boolean currentFollowed = getFollowed();
        this.someId_followed = currentFollowed != null ? currentFollowed.booleanValue() : false;
    }

    @Override
    public Uri getAvatarUrl() {
        return this.avatarUrl;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public Boolean getFollowed() {
        return this.followed;
    }

    @Override
    public int getFolloweesCount() {
        return this.followeesCount;
    }

    @Override
    public int getFollowersCount() {
        return this.followersCount;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        // Returns the derived primitive rather than followed, so the result is never null here,
        // even when getFollowed returns null.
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
    public String getInfo_interestsAuthorName() {
        // The author name is the display name, reached through getSomeId_displayName; the first
        // and last names are not combined.
        return getSomeId_displayName();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        // Always null, because getSomeId_geoLocation returns null.
        return getSomeId_geoLocation();
    }

    @Override
    public String getLastName() {
        return this.lastName;
    }

    @Override
    public int getPostsCount() {
        return this.postsCount;
    }

    @Override
    public int getReviewsCount() {
        return this.reviewsCount;
    }

    @Override
    public PFAction getSomeId_action() {
        // Each call creates a new action that holds this instance itself, not a copy of its
        // fields.
        return new PFAction.UserAction(this);
    }

    @Override
    public Uri getSomeId_avatarUrl() {
        return getAvatarUrl();
    }

    @Override
    public String getSomeId_displayName() {
        return getDisplayName();
    }

    @Override
    public PFGeoLocation getSomeId_geoLocation() {
        return null;
    }

    @Override
    public boolean getSomeId_followed() {
        return this.someId_followed;
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public void setAvatarUrl(Uri avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    @Override
    public void setFolloweesCount(int followeesCount) {
        this.followeesCount = followeesCount;
    }

    @Override
    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    @Override
    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    @Override
    public void setSomeId_followed(boolean someId_followed) {
        this.someId_followed = someId_followed;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }
}

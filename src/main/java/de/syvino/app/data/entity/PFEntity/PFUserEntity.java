/*
 * Describes a mutable user profile that extends PFSomeId, adding a boxed followed flag, follower,
 * followee, post and review counts, names, and image and avatar URLs. Because PFSomeId is the
 * author type of tour and social embed items, a user can stand as their author.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;

public interface PFUserEntity extends PFSomeId {

    /**
     * public is implicit on interface members, so methods with and without it are declared the
     * same way. getFollowed may return null, which throws NullPointerException if unboxed.
     */
    public Boolean getFollowed();

    public void setFollowed(Boolean followed);

    public int getFollowersCount();

    public void setFollowersCount(int count);

    public int getFolloweesCount();

    public void setFolloweesCount(int count);

    public void setFirstName(String firstName);

    public String getFirstName();

    public void setLastName(String lastName);

    public String getLastName();

    void setDisplayName(String displayName);

    public String getDisplayName();

    int getPostsCount();

    void setPostsCount(int count);

    int getReviewsCount();

    void setReviewsCount(int count);

    void setImageUrl(Uri imageUrl);

    Uri getImageUrl();

    void setAvatarUrl(Uri avatarUrl);

    Uri getAvatarUrl();

    /**
     * These overrides show that PFSomeId or its supertypes already declare getId, getLastUpdated
     * and the info_ accessors.
     */
    @Override
    EntityId getId();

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
}

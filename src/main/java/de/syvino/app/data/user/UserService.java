/*
 * Operations on users and their relations: following, blocking, clubs played, the home club,
 * profile loading and profile editing. Most of these actions return a Cancellable. The four
 * in-progress checks each take an entity id. Profile edits go through updateUser and the upload
 * store returned by getStore.
 */
package de.syvino.app.data.user;

import android.net.Uri;

import de.syvino.app.common.Cancellable;
import de.syvino.app.media.upload.UploadController;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.user.UserEntity;

public interface UserService {

    Cancellable addGolfClubPlayed(EntityId golfClubId, org.threeten.bp.Instant datePlayed);

    Cancellable blockUser(UserEntity result);

    Cancellable followUser(UserEntity result);

    UserStore getStore();

    Cancellable getUserDetails(EntityId id);

    boolean isBlockInProgress(EntityId id);

    boolean isUnfollowInProgress(EntityId id);

    boolean isUnblockInProgress(EntityId id);

    boolean isFollowInProgress(EntityId id);

    Cancellable refreshCurrentUser();

    Cancellable removeGolfClubPlayed(EntityId result);

    void reset();

    Cancellable setMyGolfClub(GolfClubEntity result);

    Cancellable unblockUser(UserEntity result);

    Cancellable unfollowUser(UserEntity result);

    Cancellable followPfUser(PFUserEntity result);

    void updateUser(UserDetails userDetails);

    interface UserStore extends UploadController<UserDetails> {
        // just a semantic type
    }

    /**
     * Editable profile fields, plus the avatar and background image addresses, passed to
     * updateUser and carried by the upload store.
     */
    interface UserDetails {

        Uri getAvatarUrl();

        Uri getBackgroundUrl();

        EntityId getId();

        String getFirstname();

        String getLastname();

        String getHandicap();

        String getMotto();

        boolean isFollowed();
    }

}

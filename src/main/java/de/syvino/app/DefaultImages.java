package de.syvino.app;

import de.syvino.app.data.entity.EntityId;

/**
 * Ids of the images the backend hands out to a user or golf club that has not set a profile image
 * or cover photo of its own; each kind has a primary and a secondary one.
 */
public final class DefaultImages {

    private static final EntityId PRIMARY_DEFAULT_PROFILE_IMAGE_ID = EntityId.Companion.fromString("media/image:default-avatar", false);
    private static final EntityId SECONDARY_DEFAULT_PROFILE_IMAGE_ID = EntityId.Companion.fromString("media/image:default-avatar-2", false);
    private static final EntityId PRIMARY_DEFAULT_COVER_PHOTO_ID = EntityId.Companion.fromString("media/image:default-cover", false);
    private static final EntityId SECONDARY_DEFAULT_COVER_PHOTO_ID = EntityId.Companion.fromString("media/image:default-cover-2", false);

    private DefaultImages() {
    }

    public static EntityId getPrimaryDefaultProfileImageId() {
        return PRIMARY_DEFAULT_PROFILE_IMAGE_ID;
    }

    public static EntityId getSecondaryDefaultProfileImageId() {
        return SECONDARY_DEFAULT_PROFILE_IMAGE_ID;
    }

    public static EntityId getPrimaryDefaultCoverPhotoId() {
        return PRIMARY_DEFAULT_COVER_PHOTO_ID;
    }

    public static EntityId getSecondaryDefaultCoverPhotoId() {
        return SECONDARY_DEFAULT_COVER_PHOTO_ID;
    }
}

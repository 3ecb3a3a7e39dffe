/*
 * Writes each injected dependency straight into a field of an already built EditProfileActivity.
 * The setters need no order among themselves, and nothing is checked, so a null argument is stored
 * as null.
 */
package de.syvino.app;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.user.UserService;
import de.syvino.app.media.upload.MediaUploader2;

/**
 * Static setters for EditProfileActivity's injected fields; they only assign.
 */
public final class EditProfileActivityMembersInjector {
    public static void injectCurrentUser(EditProfileActivity instance, CurrentUser currentUser) {
        // The field names differ from the types: the current user goes into actorManager, and the
        // entity actions below go into baseDelegate.
        instance.actorManager = currentUser;
    }

    public static void injectUserService(EditProfileActivity instance, UserService userService) {
        instance.userManager = userService;
    }

    public static void injectMediaUploader(EditProfileActivity instance, MediaUploader2 mediaUploader) {
        instance.mediaUploader = mediaUploader;
    }

    public static void injectWidgetAction(EditProfileActivity instance, EntityActions entityActions) {
        instance.baseDelegate = entityActions;
    }

    public static void injectGolfClubEntityList(EditProfileActivity instance, GolfClubEntityList golfClubEntityList) {
        instance.golfClubRepository = golfClubEntityList;
    }
}

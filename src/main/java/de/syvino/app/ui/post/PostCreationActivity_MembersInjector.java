/*
 * Assigns each dependency of PostCreationActivity to a field through one static method per
 * dependency. Parameter and field names differ: for example, the CurrentUser goes into
 * actorManager and the EntityActions into baseDelegate. The static methods are the only working
 * path, because injectMembers always throws. Each field stays unset until its method has run.
 */
package de.syvino.app.ui.post;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.media.upload.MediaUploader2;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;

public final class PostCreationActivity_MembersInjector implements dagger.MembersInjector<PostCreationActivity> {
    public static void injectCurrentUser(PostCreationActivity instance, CurrentUser currentUser) {
        instance.actorManager = currentUser;
    }

    public static void injectPostActions(PostCreationActivity instance, PostActions postActions) {
        instance.postManager = postActions;
    }
	
    public static void injectReviewSession(PostCreationActivity instance, ReviewSession reviewSession) {
        instance.viewContext = reviewSession;
    }
	
    public static void injectGolfClubs(PostCreationActivity instance, GolfClubEntityList golfClubs) {
        instance.golfClubRepository = golfClubs;
    }

    public static void injectActivityEntityList(PostCreationActivity instance, ActivityEntityList activityEntityList) {
        instance.activityRepository = activityEntityList;
    }
	
    public static void injectEntityActions(PostCreationActivity instance, EntityActions entityActions) {
        instance.baseDelegate = entityActions;
    }

    public static void injectMediaUploader(PostCreationActivity instance, MediaUploader2 mediaUploadManager) {
        instance.mediaUploader = mediaUploadManager;
    }

    @Override
    public void injectMembers(PostCreationActivity instance) {
        // Any caller that injects through the MembersInjector interface fails here at once.
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}

/*
 * Handles taps on actor list rows for the controller it is built with. A follow tap is wrapped in
 * a FollowActorAction and handed to the controller's delegate to run behind its login step. A row
 * tap either reports the actor as picked or opens it, depending on the controller's selectable
 * flag.
 */
package de.syvino.app.entitylist.epoxy;

import android.content.Context;
import android.view.View;

import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.view.ActorItemView;

public final class ActorItemListener implements ActorItemView.ActorActionListener {
    final EntityListEpoxyController controller;

    ActorItemListener(EntityListEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void onFollowClick(View view, Followable actor) {
        EntityPickerCallbacks entityPickerCallbacks = controller.delegate;
        Context context = view.getContext();
        // Tracking and the follow call both live inside the action, so they happen only if the
        // delegate invokes it.
        entityPickerCallbacks.runWithLogin(context, new FollowActorAction(this, actor));
    }

    @Override
    public void onActorClick(View view, AuthenticatedActorEntity actor) {
        // In selection mode only users and golf clubs are reported as picked; any other actor type
        // is ignored.
        if (controller.getSelectable()) {
            if (actor instanceof UserEntity) {
                controller.delegate.onUserPicked(view, (UserEntity) actor);
            } else if (actor instanceof GolfClubEntity) {
                controller.delegate.onGolfClubPicked(view, (GolfClubEntity) actor);
            }
        } else {
            EntityPickerCallbacks entityPickerCallbacks = controller.delegate;
            Context context = view.getContext();
            entityPickerCallbacks.openActor(context, actor);
        }
    }
}

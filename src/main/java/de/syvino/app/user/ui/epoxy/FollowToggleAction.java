/*
 * Deferred follow toggle for one followable, built by the profile header listener and handed to
 * the delegate's runWithLogin; it records a follow event with the profile as source before
 * changing anything.
 */
package de.syvino.app.user.ui.epoxy;

import de.syvino.app.data.entity.Followable;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.user.ui.UserView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FollowToggleAction extends Lambda<Unit> implements Function0<Unit> {

    final Followable followee;
    final UserProfileHeaderListener listener;

    FollowToggleAction(final UserProfileHeaderListener listener, final Followable followee) {
        super(0);
        this.listener = listener;
        this.followee = followee;
    }

    @Override
    public Unit invoke() {
        ((UserView) this.listener.controller.delegate).trackFollow(followee, AnalyticsEvent.EventSource.USER_PROFILE);
        // The follow state is a nullable Boolean; null matches neither branch, so nothing is
        // toggled in that case.
        final Boolean followed = followee.isFollowed();
        if (Boolean.TRUE.equals(followed)) {
            followee.unfollow();
        } else if (Boolean.FALSE.equals(followed)) {
            followee.follow();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Bundles the current user's settings and the user service, so they can be injected as one object
 * fixed at construction.
 */
package de.syvino.app.common;

import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.user.UserService;

/**
 * Данные текущего пользователя
 */
public final class UserSession {

    private final CurrentUser settings;
    private final UserService user;

    public UserSession(CurrentUser settings, UserService userSession, GolfClubFollowing posts, PostActions session, ReviewActions reviewSession) {
        this.settings = settings;
        this.user = userSession;
    }

    public final CurrentUser getSettings() {
        return this.settings;
    }

    public final UserService getUser() {
        return this.user;
    }
}

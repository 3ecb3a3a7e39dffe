/*
 * Adapts the user card's binding context for its follow button by keeping the card's session and
 * callbacks and carrying the card's user as data, all read once at construction.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.user.UserEntity;

public final class UserCardData implements Bindable.BindingContext<AuthenticatedActorEntity, FollowButton.OnFollowClickListener> {
    private final ReviewSession view;
    private final UserEntity user;
    private final UserCardView.UserCardCallbacks callbacks;

    UserCardData(Bindable.BindingContext<? extends UserEntity, ? extends UserCardView.UserCardCallbacks> parent, UserEntity userEntity) {
        this.view = parent.getView();
        this.user = userEntity;
        this.callbacks = parent.getCallbacks();
    }

    @Override
    public ReviewSession getView() {
        return this.view;
    }

    /**
     * Returning UserEntity where the interface declares AuthenticatedActorEntity is a covariant
     * override, which compiles only because UserEntity is a subtype of it.
     */
    @Override
    public UserEntity getData() {
        return this.user;
    }

    @Override
    public UserCardView.UserCardCallbacks getCallbacks() {
        return this.callbacks;
    }
}

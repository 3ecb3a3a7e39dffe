/*
 * Adapts a club card's binding context for its follow button: the host view and callbacks come
 * from the card's context, and the single club shown on the card becomes the data.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;

public final class ActorBinding implements Bindable.BindingContext<AuthenticatedActorEntity, FollowButton.OnFollowClickListener> {

    private final ReviewSession host;

    private final GolfClubEntity club;

    private final ClubItemView.ClubItemCallbacks callbacks;

    @Override
    public ReviewSession getView() {
        return this.host;
    }

    @Override
    public GolfClubEntity getData() {
        return this.club;
    }

    @Override
    public ClubItemView.ClubItemCallbacks getCallbacks() {
        return this.callbacks;
    }

    /**
     * The parent context is read once, here; its callbacks must be a ClubItemCallbacks, or the
     * cast throws.
     */
    ActorBinding(Bindable.BindingContext context, GolfClubEntity club2) {
        this.host = context.getView();
        this.club = club2;
        this.callbacks = (ClubItemView.ClubItemCallbacks) context.getCallbacks();
    }
}

/*
 * Shows a carousel of suggested golf clubs below a header, with an optional follow badge. The
 * constructor stores the data and works out whether the session's actor is a user. It sets the
 * item id from the given id and the club list, then builds the listener that forwards header,
 * follow and club clicks to the target's EntityActions methods. bind first installs a badge
 * binder, then binds one DataBoundHolder that wraps a Pair of two holders: one for the header data
 * and one for the club list. All three holders share a single BindingContext whose data is
 * Unit.INSTANCE.
 */
package de.syvino.app.cat.base.ui.widget.item;

import android.content.Context;
import android.net.Uri;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.ClubCarouselView;
import de.syvino.app.cat.base.ui.widget.ClubItemView;
import de.syvino.app.cat.base.ui.widget.DataBoundHolder;
import de.syvino.app.cat.base.ui.widget.FollowButton;
import de.syvino.app.cat.base.ui.widget.GolfClubSuggestionItemView;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.drawable3.LayoutIds;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * T must implement both ActionTarget and EntityActions, so the same object can serve as the target
 * and receive every click callback.
 */
public class GolfClubSuggestionItem<T extends ActionTarget & EntityActions> extends BaseEpoxyModel<GolfClubSuggestionItemView> {
    private final GolfClubSuggestionItemView.SuggestionItemData listener;
    private final List<GolfClubEntity> clubs;
    private final ReviewSession actions;
    private final T target;
    private final String title;
    private final boolean enabled;
    private final EntityListArgs club;
    private final boolean userActor;

    // Kotlin default arguments: bit 0x80 of the mask leaves "enabled" at false.
    @SuppressWarnings("unchecked")
    public GolfClubSuggestionItem(List clubs, long id, ReviewSession actions, ActionTarget target, String title, EntityListArgs club, boolean ignoredFlag, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x80 forces enabled to false whatever the caller passed, while mask 0
        // keeps the caller's value. The target is cast to T without a runtime check, so callers
        // must pass an object that also implements EntityActions. Otherwise the failure appears
        // only as a ClassCastException when a click handler uses it.
        this(clubs, id, actions, (T) target, title, club, ignoredFlag, (mask & 0x80) != 0 ? false : enabled);
    }

    @Override
    public void bind(GolfClubSuggestionItemView view) {
        super.bind(view);
        Bindable.BindingContext<Unit, GolfClubSuggestionItemView.SuggestionItemData> bindingContext = new Bindable.BindingContext<Unit, GolfClubSuggestionItemView.SuggestionItemData>() {
            private final ReviewSession actions;
            private final Unit data;
            private final GolfClubSuggestionItemView.SuggestionItemData listener;

            {
                this.actions = GolfClubSuggestionItem.this.actions;
                this.data = Unit.INSTANCE;
                this.listener = GolfClubSuggestionItem.this.listener;
            }

            @Override
            public ReviewSession getView() {
                return this.actions;
            }

            @Override
            public Unit getData() {
                return this.data;
            }

            @Override
            public GolfClubSuggestionItemView.SuggestionItemData getCallbacks() {
                return this.listener;
            }
        };
        view.setUpView(new GolfClubSuggestionItemView.SuggestionBodyBinder() {
            private final boolean enabled;

            @Override
            public boolean isBadgeVisible() {
                return this.enabled;
            }

            {
                // The badge is visible only when both flags hold. For example, enabled true with a
                // null actor gives userActor false, so the badge stays hidden.
                this.enabled = GolfClubSuggestionItem.this.enabled && GolfClubSuggestionItem.this.userActor;
            }
        });
        // The header holder's iconUri and joined fields are never assigned, so the header always
        // receives a null icon and joined false.
        view.bind(new DataBoundHolder(bindingContext, new Pair(new DataBoundHolder(bindingContext, new HeaderView.HeaderData() {
            private Uri iconUri;
            private boolean joined;
            private final String title;
            private final boolean joinable;

            @Override
            public boolean isJoinable() {
                return this.joinable;
            }

            @Override
            public boolean isJoined() {
                return this.joined;
            }

            @Override
            public Uri getIconUri() {
                return this.iconUri;
            }

            @Override
            public String getTitle() {
                return this.title;
            }

            {
                this.title = GolfClubSuggestionItem.this.title;
                // The header is joinable exactly when list args were given. This matches
                // onActionClick, which opens a list only in that same case.
                this.joinable = GolfClubSuggestionItem.this.club != null;
            }
        }), new DataBoundHolder(bindingContext, this.clubs))));
    }

    @Override
    public int getDefaultLayout() {
        return LayoutIds.model_golfclub_suggestion;
    }

    @SuppressWarnings("unchecked")
    public GolfClubSuggestionItem(List<? extends GolfClubEntity> clubs, long id, ReviewSession actions, T target, String title, EntityListArgs club, boolean ignoredFlag, boolean enabled) {
        this.clubs = (List<GolfClubEntity>) clubs;
        this.actions = actions;
        this.target = target;
        this.title = title;
        this.club = club;
        this.enabled = enabled;
        AuthenticatedActorEntity actor = actions.getActor();
        // A null actor makes the left side null, which is not equal to USER, so userActor is false
        // and no exception is thrown.
        this.userActor = (actor != null ? actor.getActorType() : null) == AuthenticatedActorEntity.ActorType.USER;
        // The given id is combined with the club list's hashCode, which List defines from its
        // elements. A different set or order of clubs therefore yields a different item id.
        id(id, this.clubs.hashCode());
        this.listener = new GolfClubSuggestionItemView.SuggestionItemData() {
            @Override
            public void onRowClick(HeaderView view) {
                // A click on the header row triggers refresh on the target instead of navigating
                // anywhere.
                GolfClubSuggestionItem.this.target.refresh();
            }

            @Override
            public void onActionClick(HeaderView view) {
                if (GolfClubSuggestionItem.this.club != null) {
                    EntityActions entityActions = GolfClubSuggestionItem.this.target;
                    Context context = view.getContext();
                    entityActions.openList(context, GolfClubSuggestionItem.this.club);
                }

            }

            @Override
            public void onFollowClick(FollowButton view, Followable followable) {
                EntityActions entityActions = GolfClubSuggestionItem.this.target;
                Context context = view.getContext();
                // follow() is not called directly; it is deferred into the action handed to
                // runWithLogin, so it runs only if and when the target executes that action.
                entityActions.runWithLogin(context, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        followable.follow();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onClubClick(ClubCarouselView viewGroup, ClubItemView clubView, GolfClubEntity entity) {
                // The club tapped in the carousel is passed straight to openClub, using the
                // carousel view's context for navigation.
                EntityActions entityActions = target;
                Context context = viewGroup.getContext();
                entityActions.openClub(context, entity);
            }
        };
    }
}

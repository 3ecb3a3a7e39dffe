/*
 * Turns user actions on a review item into calls on one object that handles interaction,
 * navigation and entity actions. Clicks on reviews, clubs, actors, authors and comments open the
 * matching screen using the clicked view's context. Share and like first record analytics with no
 * event source and then act. The follow action opens a web view on the review's reviews URL, and
 * the menu action shows the entity menu with every item kept.
 */
package de.syvino.app.cat.base.ui.widget.review;

import android.text.style.ClickableSpan;
import android.view.View;

import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.cat.base.ui.ReviewWebViewFragment;
import de.syvino.app.cat.base.ui.widget.ActionBarItemView;
import de.syvino.app.cat.base.ui.widget.LikesView;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.entity.Commentable;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.entitylist.ListType;

import kotlin.Unit;

public final class ReviewActionHandler<T extends
        InteractionListener &
        ActionTarget &
        EntityActions> implements ReviewItemView.ReviewItemListener {

    /**
     * The one collaborator every callback forwards to; its type must satisfy all three interfaces
     * so that a single object can navigate, track and act.
     */
    private final T actions;

    public ReviewActionHandler(T actions) {
        this.actions = actions;
    }

    @Override
    public void onReviewClick(View target, ReviewEntity entity) {
        actions.openReview(target.getContext(), entity);
    }

    @Override
    public void onClubClick(Object tag, View target, GolfClubEntity entity) {
        actions.openClub(target.getContext(), entity);
    }

    @Override
    public void onActorClick(Object tag, View target, AuthenticatedActorEntity authenticatedActor) {
        actions.openActor(target.getContext(), authenticatedActor);
    }

    @Override
    public void onAuthorClick(View target, AuthenticatedActorEntity actor) {
        actions.openActor(target.getContext(), actor);
    }

    @Override
    public void onCommentClick(ActionBarItemView view, Commentable entity) {
        // Precondition for both comment callbacks: the commentable passed in is a ReviewEntity,
        // since the cast throws a ClassCastException for any other type.
        actions.openReview(view.getContext(), (ReviewEntity) entity);
    }

    @Override
    public void onCommentClick(View view, Commentable entity, CommentEntity comment) {
        actions.openReview(view.getContext(), (ReviewEntity) entity);
    }

    @Override
    public void onAuthorSpanClick(ClickableSpan span, View target, AuthenticatedActorEntity authenticatedActor) {
        actions.openActor(target.getContext(), authenticatedActor);
    }

    @Override
    public void onTextSpanClick(ClickableSpan span, View target, CommentEntity comment) {
        // Comment text spans are not handled here.
    }


    @Override
    public void onShareClick(ActionBarItemView view, Shareable entity) {
        actions.trackShare(entity, AnalyticsEvent.EventSource.NONE);
        actions.share(view.getContext(), entity);
    }

    @Override
    public void onFollowClick(View view, Entity entity) {
        // Precondition: the entity is a ReviewEntity. The intent is built through the companion's
        // default-argument helper; the mask 4 marks the third parameter, passed here as null, to
        // take its declared default, and the trailing null is the unused marker argument.
        view.getContext().startActivity(
                ReviewWebViewFragment.Companion.newIntent$default(
                        ReviewWebViewFragment.companion,
                        view.getContext(),
                        ((ReviewEntity) entity).getReviewsUrl(),
                        null, 4, null
                ));
    }


    @Override
    public void onLikeClick(View target, Likeable entity) {
        // The tracking and the toggle are handed to runWithLogin as a lambda, so both happen only
        // if and when that method invokes it.
        actions.runWithLogin(target.getContext(), () -> {
            actions.trackLike(entity, AnalyticsEvent.EventSource.NONE);

            // isLiked is a nullable Boolean: true unlikes, false likes, and null leaves the entity
            // untouched. Comparing through Boolean.TRUE.equals avoids the NullPointerException
            // that unboxing a null would throw.
            Boolean liked = entity.isLiked();
            if (Boolean.TRUE.equals(liked)) {
                entity.unlike();
            } else if (Boolean.FALSE.equals(liked)) {
                entity.like();
            }

            // Kotlin function types must return a value, so the lambda returns Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onLikeClick(LikesView view, Likeable entity) {
        // Tapping the likes summary opens the list of likers instead of toggling the like. Posts
        // need only their own id. Reviews also need their golf club's id, so no list opens when
        // the club or its id is null. Other likeable types do nothing.
        if (entity instanceof PostEntity) {
            actions.openList(
                    view.getContext(),
                    new EntityListArgs.FromListType(
                            new ListType.PostLikes(entity.getId()), null));

        } else if (entity instanceof ReviewEntity) {
            GolfClubEntity golfClub = ((ReviewEntity) entity).getGolfClub();
            if (golfClub != null) {
                EntityId clubId = golfClub.getId();
                if (clubId != null) {
                    actions.openList(
                            view.getContext(),
                            new EntityListArgs.FromListType(
                        new ListType.ReviewLikes(clubId, entity.getId()), null));
                }
            }
        }
    }

    @Override
    public void onMenuClick(ActionBarItemView view, View contextView, Entity entity) {
        // The always-true predicate keeps every menu item.
        actions.showEntityMenu(contextView, entity, AllMenuItemsPredicate.INSTANCE);
    }
}

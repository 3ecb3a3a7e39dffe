/*
 * Implements the post view's listener by forwarding gestures on posts, reviews, comments and
 * authors to a delegate that has the same three roles as in the cell handler. Like and follow
 * toggles run inside the delegate's runWithLogin, record an analytics event first and then flip
 * the entity's state based on its current Boolean flag. A tap on the likes count opens a list of
 * likers keyed by post id, or by club id and review id for reviews. The post menu listener records
 * an event per item and then flags, blocks the author or deletes the post. Some callbacks are
 * deliberately empty, and the only state is the delegate.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;

import de.syvino.app.R;
import de.syvino.app.analytics2.AnalyticsEvent.EventSource;
import de.syvino.app.analytics2.AnalyticsEvent.SimpleEvent;
import de.syvino.app.analytics2.AnalyticsEvent.SimpleEvent.SimpleEventType;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.entity.Blockable;
import de.syvino.app.data.entity.Commentable;
import de.syvino.app.data.entity.Deletable;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.entitylist.EntityListArgs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public class PostViewActionHandler<T extends InteractionListener & ActionTarget & EntityActions> implements PostView.PostListener {

    /**
     * Target of every forwarded call, shared by the anonymous callbacks below.
     */
    private final T delegate;

    public PostViewActionHandler(T delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onGolfClubClick(Object sender, View view, GolfClubEntity golfClub) {
        delegate.openClub(view.getContext(), golfClub);
    }

    @Override
    public void onAuthorClick(Object sender, View view, AuthenticatedActorEntity author) {
        delegate.openActor(view.getContext(), author);
    }

    @Override
    public void onMediaSelected(View view, List<? extends MediaEntity> imageMediaList, int index) {
        // The list and start index come straight from the view, with the viewer's flag set to
        // false.
        delegate.openMediaViewer(view.getContext(), imageMediaList, index, false);
    }

    @Override
    public void onLikeClick(View view, final Likeable likeable) {
        Context context = view.getContext();
        // The toggle is passed as a callback, so whether and when it runs is decided by the
        // delegate's runWithLogin.
        delegate.runWithLogin(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                delegate.trackLike(likeable, EventSource.NONE);

                // isLiked is three-valued: true unlikes, false likes, and null leaves the state
                // unchanged even though the like was already tracked.
                Boolean isLiked = likeable.isLiked();
                if (Boolean.TRUE.equals(isLiked)) {
                    likeable.unlike();
                } else if (Boolean.FALSE.equals(isLiked)) {
                    likeable.like();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onLikeClick(LikesView view, Likeable likeable) {
        // Posts open their likers list from the post id alone; the second list argument is null
        // here and in the review branch.
        if (likeable instanceof PostEntity) {
            Context context = view.getContext();
            delegate.openList(context, new EntityListArgs.FromListType(new ListType.PostLikes(((PostEntity) likeable).getId()), null));
        } else if (likeable instanceof ReviewEntity) {
            GolfClubEntity golfClub = ((ReviewEntity) likeable).getGolfClub();
            // A review likes list needs the club id as well as the review id, so a review with no
            // club or no club id opens nothing.
            if (golfClub == null) {
                return;
            }
            EntityId golfClubEntityId = golfClub.getId();
            if (golfClubEntityId != null) {
                Context context = view.getContext();
                delegate.openList(context, new EntityListArgs.FromListType(new ListType.ReviewLikes(golfClubEntityId, ((ReviewEntity) likeable).getId()), null));
            }
        }
    }

    /**
     * Follow taps arriving through this callback do nothing; author follow toggling is handled in
     * onAuthorFollowClick.
     */
    @Override
    public void onFollowClick(View view, Entity entity) {

    }

    @Override
    public void onShareClick(ActionBarItemView view, Shareable shareable) {
        // The share is tracked before the share flow is started.
        delegate.trackShare(shareable, EventSource.NONE);
        delegate.share(view.getContext(), shareable);
    }

    @Override
    public void onMenuClick(ActionBarItemView view, View anchor, final Entity subject) {
        // Only posts get an entity menu; a menu tap on any other subject is ignored.
        if (subject instanceof PostEntity) {
            delegate.showEntityMenu(anchor, subject, new Function1<MenuItem, Boolean>() {
                @Override
                public final Boolean invoke(MenuItem p1) {
                    int id = p1.getItemId();
                    // Flagging only records the event and consumes the click; no other action is
                    // taken here.
                    if (id == R.id.menu_flag_post) {
                        delegate.track(new SimpleEvent(SimpleEventType.POST_FLAGGED, EventSource.NONE));
                        return true;
                    } else if (id == R.id.menu_block_user) {
                        delegate.track(new SimpleEvent(SimpleEventType.USER_BLOCKED, EventSource.NONE));

                        AuthenticatedActorEntity author = ((PostEntity) subject).getAuthor();
                        // Only a UserEntity author can be blocked; for any other actor the block
                        // event is still tracked and the click still consumed.
                        Blockable user = author instanceof UserEntity ? (UserEntity) author : null;
                        if (user != null) {
                            user.block();
                        }
                        return true;
                    } else if (id == R.id.menu_delete_post) {
                        delegate.track(new SimpleEvent(SimpleEventType.POST_DELETED, EventSource.NONE));

                        // The post is deleted only if it also implements Deletable; otherwise only
                        // the delete event is recorded.
                        Deletable deletable = (subject instanceof Deletable ? (Deletable) subject : null);
                        if (deletable != null) {
                            deletable.delete();
                        }
                        return true;
                    }
                    // Unknown menu items are reported as not handled.
                    return false;
                }
            });
        }
    }

    @Override
    public void onCommentClick(ActionBarItemView actionBarItemView, Commentable commentable) {
        // Only posts open on a comment tap; reviews and any other commentable are ignored.
        if (commentable instanceof PostEntity) {
            delegate.openPost(actionBarItemView.getContext(), (PostEntity) commentable);
        } else if (commentable instanceof ReviewEntity) {
            // No action for reviews.
        }
    }

    @Override
    public void onCommentClick(View view, Commentable commentable, CommentEntity commentEntity) {

        // Expects a PostEntity: any other Commentable throws ClassCastException, and the tapped
        // comment itself is not passed on.
        delegate.openPost(view.getContext(), (PostEntity) commentable);
    }

    @Override
    public void onActivityClick(Object sender, View view, ActivityEntity activityEntity) {
        // The activity id is wrapped in an ActivityAction so the activity feed opens through the
        // same openPostType route the cell handler uses for feed providers.
        PFAction.ActivityAction feedProvider = new PFAction.ActivityAction(activityEntity.getId());
        delegate.openPostType(view.getContext(), feedProvider);
    }

    /**
     * Taps on text spans inside a comment are ignored.
     */
    @Override
    public void onTextSpanClick(ClickableSpan clickedSpan, View view, CommentEntity commentEntity) {

    }

    @Override
    public void onAuthorSpanClick(ClickableSpan clickedSpan, View view, AuthenticatedActorEntity authenticatedActorEntity) {
        // The author's id is tracked before the actor screen opens; onAuthorClick below does the
        // same.
        delegate.trackEntityType(authenticatedActorEntity.getId(), EventSource.NONE);
        delegate.openActor(view.getContext(), authenticatedActorEntity);
    }

    @Override
    public void onAuthorClick(View view, AuthenticatedActorEntity authenticatedActorEntity) {
        delegate.trackEntityType(authenticatedActorEntity.getId(), EventSource.NONE);
        delegate.openActor(view.getContext(), authenticatedActorEntity);
    }

    @Override
    public void onAuthorFollowClick(View view, final Followable followable) {
        Context context = view.getContext();
        delegate.runWithLogin(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                delegate.trackFollow(followable, EventSource.NONE);

                // Same three-valued rule as likes: true unfollows, false follows, null changes
                // nothing after tracking.
                Boolean isFollowed = followable.isFollowed();
                if (Boolean.TRUE.equals(isFollowed)) {
                    followable.unfollow();
                } else if (Boolean.FALSE.equals(isFollowed)) {
                    followable.follow();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onMediaOpen(Context context, Uri uri) {
        // Media taps take the same openVideo route as the cell handler's URI taps.
        delegate.openVideo(context, uri);
    }
}

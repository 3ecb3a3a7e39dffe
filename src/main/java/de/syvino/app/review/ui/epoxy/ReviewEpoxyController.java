/*
 * Builds the Epoxy model list for one review: a review model, then one comment item per stored
 * comment, newest first. Setters never rebuild, so callers follow them with requestModelBuild.
 * Like, user and golf club updates rebuild only when they concern the current review, its author,
 * commenters or likers. The review model reads a fixed display config whose menu is always shown
 * and whose text is a localized all-reviews label; comment author clicks go to the delegate's
 * openActor.
 */
package de.syvino.app.review.ui.epoxy;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.R;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.CommentDetailView;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.base.ui.widget.item.CommentDetailItem;
import de.syvino.app.cat.base.ui.widget.review.ReviewActionHandler;
import de.syvino.app.cat.base.ui.widget.review.ReviewItemView;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserLoadResult;
import de.syvino.app.golfclubfollow.GolfClubChange;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class ReviewEpoxyController<T extends InteractionListener & ActionTarget & EntityActions> extends EpoxyController {
    /**
     * Null until setReview; while null, buildModels adds nothing and the update handlers never
     * rebuild.
     */
    private ReviewEntity review;
    private final Context context;
    private final ReviewSession viewContext;
    private final T delegate;
    /**
     * Ordered by CommentComparator; comments created in the same millisecond count as one element,
     * so only the first stored one stays.
     */
    private final TreeSet<CommentEntity> comments;
    private final ReviewItemView.ReviewItemModel reviewViewConfig;
    private final ReviewActionHandler<T> reviewViewListener;
    private final CommentDetailView.CommentDetailListener commentViewListener;

    // Rebuilds when the changed actor wrote the review, one of its comments or one of its likes.
    private final void onActorChanged(EntityId authorId) {
        ReviewEntity review = this.review;
        if (review != null) {
            // If the changed actor wrote the review, both scans are skipped and the rebuild is
            // requested at once.
            if (!Intrinsics.areEqual(review.getAuthor().getId(), authorId)) {
                boolean commentedByActor = false;
                List<CommentEntity> reviewComments = review.getComments();
                // An empty list skips the loop, leaving the flag false.
                if (!(reviewComments instanceof Collection) || !reviewComments.isEmpty()) {
                    Iterator<CommentEntity> iterator = reviewComments.iterator();

                    while(true) {
                        if (!iterator.hasNext()) {
                            commentedByActor = false;
                            break;
                        }

                        CommentEntity comment = iterator.next();
                        EntityId commentAuthorId = comment.getAuthor().getId();
                        if (Intrinsics.areEqual(commentAuthorId, authorId)) {
                            commentedByActor = true;
                            break;
                        }
                    }
                }

                if (!commentedByActor) {
                    boolean likedByActor = false;
                    List<LikeEntity> likes = review.getLikes();
                    if (!(likes instanceof Collection) || !likes.isEmpty()) {
                        Iterator<LikeEntity> likeIterator = likes.iterator();

                        while(true) {
                            if (!likeIterator.hasNext()) {
                                likedByActor = false;
                                break;
                            }

                            LikeEntity like = likeIterator.next();
                            AuthenticatedActorEntity initiator = like.getInitiator();
                            // Likes without an initiator give a null id, which areEqual matches
                            // only against a null authorId.
                            EntityId initiatorId = initiator != null ? initiator.getId() : null;
                            if (Intrinsics.areEqual(initiatorId, authorId)) {
                                likedByActor = true;
                                break;
                            }
                        }
                    }

                    // Example: for a review by A with a comment from B, an update for B rebuilds
                    // while one for C returns here.
                    if (!likedByActor) {
                        return;
                    }
                }
            }

            this.requestModelBuild();
        }
    }

    /**
     * Adds without clearing or rebuilding; a comment whose creation millisecond is already stored
     * is not added.
     */
    public final void addComments(List<? extends CommentEntity> comments) {
        this.comments.addAll(comments);
    }

    @Override
    protected void buildModels() {
        ReviewEntity review = this.review;
        if (review != null) {
            // Added first so the review sits above all comment items.
            new ReviewEpoxyModel<>(review, this.viewContext, this.reviewViewConfig, this.reviewViewListener).addTo(this);
            Iterator<CommentEntity> iterator = this.comments.iterator();

            while(iterator.hasNext()) {
                CommentEntity comment = iterator.next();
                CommentDetailItem item = new CommentDetailItem(comment, this.viewContext, this.commentViewListener);
                item.addTo(this);
            }
        }

    }

    public final ReviewEntity getReview() {
        return this.review;
    }

    /**
     * Updates with no entity are ignored; otherwise a club counts as an actor just like a user.
     */
    public void onGolfClubUpdated(GolfClubChange update) {
        GolfClubEntity golfClub = update.getEntity();
        if (golfClub != null) {
            this.onActorChanged(golfClub.getId());
        }

    }

    /**
     * Rebuilds only when the liked entity's id equals the review's own id.
     */
    public void onLikeStateChanged(Likeable entity, ReviewSession viewContext) {
        ReviewEntity review = this.review;
        if (review != null && Intrinsics.areEqual(review.getId(), entity.getId())) {
            this.requestModelBuild();
        }

    }

    public void onUserUpdated(UserLoadResult result) {
        UserEntity user = result.getUser();
        if (user != null) {
            this.onActorChanged(user.getId());
        }

    }

    /**
     * Removal matches by comparator, so any stored comment with the pending one's creation
     * millisecond goes; e.g. pending at 5000 ms and saved at 5200 ms leaves the saved one ordered
     * by 5200. No rebuild follows.
     */
    public final void replacePendingComment(CommentEntity pendingComment, CommentEntity savedComment) {
        this.comments.remove(pendingComment);
        this.comments.add(savedComment);
    }

    /**
     * Replaces the whole set without rebuilding; of list entries sharing a timestamp only the
     * first is kept.
     */
    public final void setComments(List<? extends CommentEntity> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
    }

    /**
     * The new review shows only after the next requestModelBuild.
     */
    public final void setReview(ReviewEntity review) {
        this.review = review;
    }

    public ReviewEpoxyController(Context context, ReviewSession viewContext, T delegate) {
        // Must be set before the anonymous config below, whose initializer reads context for its
        // label.
        this.context = context;
        this.viewContext = viewContext;
        // Set before reviewViewListener, which receives delegate at construction.
        this.delegate = delegate;
        // Epoxy then keeps only the first model for any id repeated within one build.
        this.setFilterDuplicates(true);
        Comparator<CommentEntity> comparator = CommentComparator.INSTANCE;
        this.comments = SetsKt.sortedSetOf(comparator, new CommentEntity[0]);
        // Fields other than actionVisible and allReviewsLabel are never assigned, so their Boolean
        // queries give false and getMaxLines and getMaxTags give null. Getters read differently
        // named fields, e.g. isOverallOnly reads expanded.
        this.reviewViewConfig = new ReviewItemView.ReviewItemModel() {
            private boolean expanded;
            private boolean collapsed;
            private Integer header;
            private Integer footer;
            private boolean highlighted;
            private boolean clickable;
            // Keeps isMenuVisible true on every call.
            private final boolean actionVisible = true;
            private final String allReviewsLabel;

            @Override
            public Boolean isOverallOnly() {
                return this.expanded;
            }

            @Override
            public boolean isClickable() {
                return this.clickable;
            }

            @Override
            public Boolean isMenuVisible() {
                return this.actionVisible;
            }

            @Override
            public Boolean isFollowVisible() {
                return this.highlighted;
            }

            @Override
            public Boolean isCommentVisible() {
                return this.collapsed;
            }

            @Override
            public String getText() {
                return this.allReviewsLabel;
            }

            @Override
            public Integer getMaxLines() {
                return this.footer;
            }

            @Override
            public Integer getMaxTags() {
                return this.header;
            }

            {
                // Runs when the anonymous object is built, so the label is read once from the
                // string resource and stays fixed for this controller's life.
                this.allReviewsLabel = ReviewEpoxyController.this.context.getString(R.string.action_all_reviews);
            }
        };
        this.reviewViewListener = new ReviewActionHandler<>(this.delegate);
        // Both callbacks ignore the span and open the actor with the clicked view's context, not
        // the stored one.
        this.commentViewListener = new CommentDetailView.CommentDetailListener() {
            @Override
            public void onAuthorSpanClick(ClickableSpan span, View view, AuthenticatedActorEntity actor) {
                EntityActions actions = ReviewEpoxyController.this.delegate;
                Context context = view.getContext();
                actions.openActor(context, actor);
            }

            @Override
            public void onAuthorClick(View view, AuthenticatedActorEntity actor) {
                EntityActions actions = ReviewEpoxyController.this.delegate;
                Context context = view.getContext();
                actions.openActor(context, actor);
            }
        };
    }
}

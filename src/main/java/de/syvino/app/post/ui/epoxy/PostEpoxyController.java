/*
 * Builds the Epoxy model list for one post: a post model, then one comment item per stored
 * comment, newest first. The setters never rebuild, so callers follow them with requestModelBuild.
 * Follow, like, user and golf club updates rebuild only when they concern the current post, its
 * author, commenters or likers. Clicks on a comment author go to the delegate's openActor.
 */
package de.syvino.app.post.ui.epoxy;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.CommentDetailView;
import de.syvino.app.cat.base.ui.widget.PostViewActionHandler;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.base.ui.widget.item.CommentDetailItem;
import de.syvino.app.cat.base.ui.widget.item.PostEpoxyModel;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.post.PostEntity;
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

public final class PostEpoxyController<T extends InteractionListener & ActionTarget & EntityActions> extends EpoxyController {
   /**
    * Null until setPost; while null, buildModels adds nothing and every update handler returns
    * without rebuilding.
    */
   private PostEntity post;
   private final Context context;
   private final ReviewSession viewContext;
   private final T delegate;
   /**
    * Ordered by CommentComparator, so two comments created in the same millisecond count as one
    * element and only the first stored one stays.
    */
   private final TreeSet<CommentEntity> comments;
   private final PostViewConfig postViewConfig;
   private final PostViewActionHandler<T> postViewListener;
   private final CommentDetailView.CommentDetailListener commentViewListener;

   // Rebuilds when the changed actor wrote the post, one of its comments or one of its likes.
   private final void onActorChanged(EntityId authorId) {
      PostEntity post = this.post;
      if (post != null) {
         // When the changed actor wrote the post, both scans are skipped and the rebuild is
         // requested at once.
         if (!Intrinsics.areEqual(post.getAuthor().getId(), authorId)) {
            boolean commentedByActor = false;
            List<CommentEntity> postComments = post.getComments();
            // An empty list skips the loop and leaves the flag false; a List is always a
            // Collection, so only the emptiness test matters.
            if (!(postComments instanceof Collection) || !postComments.isEmpty()) {
               Iterator<CommentEntity> iterator = postComments.iterator();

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
               List<LikeEntity> likes = post.getLikes();
               if (!(likes instanceof Collection) || !likes.isEmpty()) {
                  Iterator<LikeEntity> likeIterator = likes.iterator();

                  while(true) {
                     if (!likeIterator.hasNext()) {
                        likedByActor = false;
                        break;
                     }

                     LikeEntity like = likeIterator.next();
                     AuthenticatedActorEntity initiator = like.getInitiator();
                     // A like with no initiator yields a null id, which areEqual matches only when
                     // authorId is also null.
                     EntityId initiatorId = initiator != null ? initiator.getId() : null;
                     if (Intrinsics.areEqual(initiatorId, authorId)) {
                        likedByActor = true;
                        break;
                     }
                  }
               }

               // Example: for a post by A liked by B, an update for B rebuilds while one for C
               // returns here.
               if (!likedByActor) {
                  return;
               }
            }
         }

         this.requestModelBuild();
      }
   }

   /**
    * Merges without clearing or rebuilding; a comment whose creation millisecond is already stored
    * is not added.
    */
   public final void addComments(List<? extends CommentEntity> comments) {
      this.comments.addAll(comments);
   }

   @Override
   protected void buildModels() {
      PostEntity post = this.post;
      if (post != null) {
         // Added before the comments so the post sits at the top of the list.
         new PostEpoxyModel<>(post, this.viewContext, this.postViewConfig, this.postViewListener).addTo(this);
         Iterator<CommentEntity> iterator = this.comments.iterator();

         while(iterator.hasNext()) {
            CommentEntity comment = iterator.next();
            CommentDetailItem item = new CommentDetailItem(comment, this.viewContext, this.commentViewListener);
            item.addTo(this);
         }
      }

   }

   public final PostEntity getPost() {
      return this.post;
   }

   /**
    * Rebuilds only when the followed entity's id equals the post author's id.
    */
   public void onFollowStateChanged(Followable entity) {
      PostEntity post = this.post;
      if (post != null && Intrinsics.areEqual(post.getAuthor().getId(), entity.getId())) {
         this.requestModelBuild();
      }

   }

   /**
    * An update with no entity is ignored; otherwise the club is matched like any other actor.
    */
   public void onGolfClubUpdated(GolfClubChange update) {
      GolfClubEntity golfClub = update.getEntity();
      if (golfClub != null) {
         this.onActorChanged(golfClub.getId());
      }

   }

   /**
    * Rebuilds only when the liked entity's id equals the post's own id.
    */
   public void onLikeStateChanged(Likeable entity, ReviewSession viewContext) {
      PostEntity post = this.post;
      if (post != null && Intrinsics.areEqual(post.getId(), entity.getId())) {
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
    * millisecond goes; e.g. pending at 5000 ms and saved at 5200 ms leaves the saved one placed by
    * 5200. Nothing is rebuilt.
    */
   public final void replacePendingComment(CommentEntity pendingComment, CommentEntity savedComment) {
      this.comments.remove(pendingComment);
      this.comments.add(savedComment);
   }

   /**
    * Replaces the whole set without rebuilding; of list entries sharing a timestamp only the first
    * is kept.
    */
   public final void setComments(List<? extends CommentEntity> comments) {
      this.comments.clear();
      this.comments.addAll(comments);
   }

   /**
    * The new post appears only after the next requestModelBuild.
    */
   public final void setPost(PostEntity post) {
      this.post = post;
   }

   public PostEpoxyController(Context context, ReviewSession viewContext, T delegate) {
      this.context = context;
      this.viewContext = viewContext;
      // Must be set before postViewListener is created, since that handler receives delegate at
      // construction.
      this.delegate = delegate;
      // Epoxy then keeps only the first model for any id repeated within one build.
      this.setFilterDuplicates(true);
      Comparator<CommentEntity> comparator = CommentComparator.INSTANCE;
      // Starts as an empty TreeSet ordered by the shared comparator.
      this.comments = SetsKt.sortedSetOf(comparator, new CommentEntity[0]);
      this.postViewConfig = new PostViewConfig();
      this.postViewListener = new PostViewActionHandler<>(this.delegate);
      // Both callbacks ignore the span and open the actor with the clicked view's context rather
      // than the stored one.
      this.commentViewListener = new CommentDetailView.CommentDetailListener() {
         @Override
         public void onAuthorSpanClick(ClickableSpan span, View view, AuthenticatedActorEntity actor) {
            EntityActions actions = PostEpoxyController.this.delegate;
            Context context = view.getContext();
            actions.openActor(context, actor);
         }

         @Override
         public void onAuthorClick(View view, AuthenticatedActorEntity actor) {
            EntityActions actions = PostEpoxyController.this.delegate;
            Context context = view.getContext();
            actions.openActor(context, actor);
         }
      };
   }
}

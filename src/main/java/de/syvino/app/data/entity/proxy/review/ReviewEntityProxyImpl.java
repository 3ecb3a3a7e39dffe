/*
 * Holds a review's plain fields, rating data and tags directly, and keeps its author, golf club,
 * comments and likes as EntityId values. The getters resolve these through the injected
 * repositories on every call. The constructor and merge flatten a source ReviewEntity into this
 * state the same way, except that merge keeps the current golf club when the source has none. Like
 * and unlike go through the lazily obtained ReviewActions, which isLiked also queries so that a
 * pending action yields null. getId and getLastUpdated are not implemented here and come from
 * AbstractEntityProxy, which also receives each source entity.
 */
package de.syvino.app.data.entity.proxy.review;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.CommentEntityList;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.like.LikeEntityRepository;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.tag.TagEntityType;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.events.review.ReviewActions;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.threeten.bp.Instant;

public final class ReviewEntityProxyImpl extends AbstractEntityProxy<ReviewEntity> implements ReviewEntityProxy
{
   private final CommentEntityList commentEntityRepository;

   private final GolfClubEntityList golfClubEntityRepository;

   private final LikeEntityRepository likeEntityRepository;

   /**
    * Obtained lazily on the first get(); liking, unliking and the pending checks in isLiked all
    * use it.
    */
   private final dagger.Lazy<ReviewActions> reviewManager;

   private final TagEntityType tagEntityRepository;

   private final UserEntityType userEntityRepository;

   private Instant createdAt;

   /**
    * Resolved as a user in getAuthor without checking its entity type.
    */
   private EntityId author;

   private String text;

   private EntityId golfClub;

   private String overallRating;

   /**
    * The array reference from the source entity, stored and returned by getRatings as is, with no
    * copy made here.
    */
   private ReviewEntity.ReviewEntityTypes.ReviewRating[] ratings;

   /**
    * Built from the source tags together with the tag repository; getTags returns this same
    * object.
    */
   private ReviewTagIds tags;

   private Uri reviewsUrl;

   private Uri sharingUrl;

   /**
    * Copied from the source rather than computed from comments.size(), and likesCount likewise;
    * nothing here keeps them equal.
    */
   private int commentsCount;

   private List<EntityId> comments;

   private int likesCount;

   private List<EntityId> likes;

   private Boolean liked;

   public ReviewEntityProxyImpl(final ReviewEntity reviewEntity, final dagger.Lazy<ReviewActions> reviewManager,
         final CommentEntityList commentEntityRepository, final GolfClubEntityList golfClubEntityRepository,
         final LikeEntityRepository likeEntityRepository, final TagEntityType tagEntityRepository,
         final UserEntityType userEntityRepository)
   {
      super(reviewEntity);
      this.reviewManager = reviewManager;
      this.commentEntityRepository = commentEntityRepository;
      this.golfClubEntityRepository = golfClubEntityRepository;
      this.likeEntityRepository = likeEntityRepository;
      this.tagEntityRepository = tagEntityRepository;
      this.userEntityRepository = userEntityRepository;

      this.createdAt = reviewEntity.getCreatedAt();
      this.text = reviewEntity.getText();
      // The source's getAuthor() must be non-null, because its id is read without a check.
      this.author = reviewEntity.getAuthor().getId();
      final GolfClubEntity golfClubEntity = reviewEntity.getGolfClub();
      this.golfClub = golfClubEntity != null ? golfClubEntity.getId() : null;
      this.overallRating = reviewEntity.getOverallRating();
      this.ratings = reviewEntity.getRatings();
      // A new ReviewTagIds is created here and again in merge, so each merge replaces the whole
      // tag object.
      this.tags = new ReviewTagIds(reviewEntity.getTags(), this.tagEntityRepository);
      this.reviewsUrl = reviewEntity.getReviewsUrl();
      this.sharingUrl = reviewEntity.getSharingUrl();
      this.commentsCount = reviewEntity.getCommentsCount();
      final Iterable<? extends CommentEntity> commentEntities = reviewEntity.getComments();
      // The initial capacity is the real size for a Collection and 10 otherwise, so 4 comments
      // give capacity 4; it does not cap how many ids are added.
      final ArrayList<EntityId> commentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentEntities, 10));
      for (final CommentEntity commentEntity : commentEntities)
      {
         commentIds.add(commentEntity.getId());
      }
      this.comments = commentIds;
      this.likesCount = reviewEntity.getLikesCount();
      final Iterable<? extends LikeEntity> likeEntities = reviewEntity.getLikes();
      final ArrayList<EntityId> likeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likeEntities, 10));
      for (final LikeEntity likeEntity : likeEntities)
      {
         likeIds.add(likeEntity.getId());
      }
      this.likes = likeIds;
      this.liked = reviewEntity.isLiked();
   }

   @Override
   public UserEntity getAuthor()
   {
      // Always looked up in the user repository, whatever entity type the stored id carries.
      return this.userEntityRepository.getOrThrow(this.author, false);
   }

   @Override
   public List<CommentEntity> getComments()
   {
      // A new list on each call, one repository lookup per id in stored order; an empty id list
      // gives an empty list.
      final ArrayList<CommentEntity> commentEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.comments, 10));
      for (final EntityId entityId : this.comments)
      {
         commentEntities.add(this.commentEntityRepository.getOrThrow(entityId, false));
      }
      return commentEntities;
   }

   @Override
   public int getCommentsCount()
   {
      return this.commentsCount;
   }

   @Override
   public Instant getCreatedAt()
   {
      return this.createdAt;
   }

   @Override
   public GolfClubEntity getGolfClub()
   {
      final GolfClubEntity golfClubEntity;
      if (this.golfClub != null)
      {
         golfClubEntity = this.golfClubEntityRepository.getOrThrow(this.golfClub, false);
      }
      else
      {
         golfClubEntity = null;
      }

      return golfClubEntity;
   }

   @Override
   public List<LikeEntity> getLikes()
   {
      final ArrayList<LikeEntity> likeEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.likes, 10));
      for (final EntityId entityId : this.likes)
      {
         likeEntities.add(this.likeEntityRepository.getOrThrow(entityId, false));
      }
      return likeEntities;
   }

   @Override
   public int getLikesCount()
   {
      return this.likesCount;
   }

   @Override
   public String getOverallRating()
   {
      return this.overallRating;
   }

   @Override
   public ReviewEntity.ReviewEntityTypes.ReviewRating[] getRatings()
   {
      // Returns the stored array itself, so changes a caller makes to its elements show up in
      // later calls.
      return this.ratings;
   }

   @Override
   public Uri getReviewsUrl()
   {
      return this.reviewsUrl;
   }

   @Override
   public Uri getSharingUrl()
   {
      return this.sharingUrl;
   }

   @Override
   public ReviewTagIds getTags()
   {
      return this.tags;
   }

   @Override
   public String getText()
   {
      return this.text;
   }

   @Override
   public Boolean isLiked()
   {
      final Boolean liked;
      // Both pending checks run every time because | does not short-circuit. If either a like or
      // an unlike is pending, null is returned instead of the stored flag.
      if (this.reviewManager.get().isLikeInProgress(this.getId()) | this.reviewManager.get().isUnlikeInProgress(this.getId()))
      {
         liked = null;
      }
      else
      {
         liked = this.liked;
      }

      return liked;
   }

   @Override
   public void like()
   {
      // The proxy itself is handed over, so ReviewActions works on the object whose state isLiked
      // reads.
      this.reviewManager.get().likeReview(this);
   }

   @Override
   public void merge(final ReviewEntity other)
   {
      // The base class merges first, then the fields below are taken from other.
      super.merge(other);
      this.createdAt = other.getCreatedAt();
      this.text = other.getText();
      this.author = other.getAuthor().getId();
      final GolfClubEntity golfClubEntity = other.getGolfClub();
      // A null golf club in other keeps the current id, so merging never clears a club link
      // already held.
      this.golfClub = golfClubEntity != null ? golfClubEntity.getId() : this.golfClub;
      this.overallRating = other.getOverallRating();
      this.ratings = other.getRatings();
      this.tags = new ReviewTagIds(other.getTags(), this.tagEntityRepository);
      this.reviewsUrl = other.getReviewsUrl();
      this.sharingUrl = other.getSharingUrl();
      this.commentsCount = other.getCommentsCount();
      final Iterable<? extends CommentEntity> commentEntities = other.getComments();
      final ArrayList<EntityId> commentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentEntities, 10));
      for (final CommentEntity commentEntity : commentEntities)
      {
         commentIds.add(commentEntity.getId());
      }
      // The comment and like id lists are rebuilt, so ids absent from other are dropped.
      this.comments = commentIds;
      this.likesCount = other.getLikesCount();
      final Iterable<? extends LikeEntity> likeEntities = other.getLikes();
      final ArrayList<EntityId> likeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likeEntities, 10));
      for (final LikeEntity likeEntity : likeEntities)
      {
         likeIds.add(likeEntity.getId());
      }
      this.likes = likeIds;
      // Overwritten even when other reports null.
      this.liked = other.isLiked();
   }

   @Override
   public void unlike()
   {
      this.reviewManager.get().unlikeReview(this);
   }

}

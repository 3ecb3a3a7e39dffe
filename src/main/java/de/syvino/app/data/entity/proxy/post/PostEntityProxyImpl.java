/*
 * Holds a post's plain fields directly, but keeps its author, golf club, activity, media, comments
 * and likes only as EntityId values. The getters turn these back into entities through the
 * injected repositories each time they are called. The constructor and merge both flatten a source
 * PostEntity into this state in the same way, so a field added to one must be added to the other.
 * Delete, like and unlike are forwarded to the lazily obtained PostActions, which isLiked also
 * asks so that a pending like or unlike reads as null. getId and getLastUpdated are not
 * implemented here and come from AbstractEntityProxy, which receives the source entity in the
 * constructor and in merge.
 */
package de.syvino.app.data.entity.proxy.post;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.CommentEntityList;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.like.LikeEntityRepository;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.media.MediaEntityRepository;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.events.post.PostActions;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.threeten.bp.Instant;

public final class PostEntityProxyImpl extends AbstractEntityProxy<PostEntity> implements PostEntityProxy
{

   private final ActivityEntityList activityEntityRepository;

   private final CommentEntityList commentEntityRepository;

   private final GolfClubEntityList golfClubEntityRepository;

   private final LikeEntityRepository likeEntityRepository;

   private final MediaEntityRepository mediaEntityRepository;

   /**
    * Wrapped in dagger.Lazy so the PostActions instance is only obtained on the first get();
    * deletion, liking, unliking and the pending checks in isLiked all go through it.
    */
   private final dagger.Lazy<PostActions> postManager;

   private final UserEntityType userEntityRepository;

   private Instant createdAt;

   /**
    * Only the author's id is kept; its entity type decides in getAuthor which repository resolves
    * it.
    */
   private EntityId author;

   private String text;

   /**
    * Null when the post has no golf club, in which case getGolfClub returns null without a
    * repository lookup; activity below follows the same rule.
    */
   private EntityId golfClub;

   private EntityId activity;

   /**
    * Ids kept in source order, and getMedia resolves them in that same order.
    */
   private List<EntityId> media;

   private Uri sharingUrl;

   /**
    * Copied from the source entity rather than computed from comments.size(); nothing here keeps
    * the two equal, and likesCount works the same way.
    */
   private int commentsCount;

   private List<EntityId> comments;

   private int likesCount;

   private List<EntityId> likes;

   /**
    * Boxed so that a null reported by the source entity can be stored and returned.
    */
   private Boolean liked;

   public PostEntityProxyImpl(final PostEntity postEntity, final dagger.Lazy<PostActions> postManager,
         final ActivityEntityList activityEntityRepository, final CommentEntityList commentEntityRepository,
         final GolfClubEntityList golfClubEntityRepository, final LikeEntityRepository likeEntityRepository,
         final MediaEntityRepository mediaEntityRepository, final UserEntityType userEntityRepository)
   {
      super(postEntity);
      this.postManager = postManager;
      this.activityEntityRepository = activityEntityRepository;
      this.commentEntityRepository = commentEntityRepository;
      this.golfClubEntityRepository = golfClubEntityRepository;
      this.likeEntityRepository = likeEntityRepository;
      this.mediaEntityRepository = mediaEntityRepository;
      this.userEntityRepository = userEntityRepository;

      // The source's getAuthor() must be non-null, because its id is read below without a check.
      this.createdAt = postEntity.getCreatedAt();
      this.author = postEntity.getAuthor().getId();
      this.text = postEntity.getText();
      final GolfClubEntity golfClubEntity = postEntity.getGolfClub();
      this.golfClub = golfClubEntity != null ? golfClubEntity.getId() : null;
      final ActivityEntity activityEntity = postEntity.getActivity();
      this.activity = activityEntity != null ? activityEntity.getId() : null;
      final Iterable<? extends MediaEntity> mediaEntities = postEntity.getMedia();
      // collectionSizeOrDefault gives the real size when the Iterable is a Collection and 10
      // otherwise, so a list of 3 media starts with capacity 3. The value only sizes the buffer
      // and does not limit how many ids are added.
      final ArrayList<EntityId> mediaIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaEntities, 10));
      for (final MediaEntity mediaEntity : mediaEntities)
      {
         mediaIds.add(mediaEntity.getId());
      }
      this.media = mediaIds;
      this.sharingUrl = postEntity.getSharingUrl();
      this.commentsCount = postEntity.getCommentsCount();
      final Iterable<? extends CommentEntity> commentEntities = postEntity.getComments();
      final ArrayList<EntityId> commentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentEntities, 10));
      for (final CommentEntity commentEntity : commentEntities)
      {
         commentIds.add(commentEntity.getId());
      }
      this.comments = commentIds;
      this.likesCount = postEntity.getLikesCount();
      final Iterable<? extends LikeEntity> likeEntities = postEntity.getLikes();
      final ArrayList<EntityId> likeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likeEntities, 10));
      for (final LikeEntity likeEntity : likeEntities)
      {
         likeIds.add(likeEntity.getId());
      }
      this.likes = likeIds;
      this.liked = postEntity.isLiked();
   }

   @Override
   public void delete()
   {
      // Deletion is passed on by id only; this proxy's fields are left unchanged here.
      postManager.get().deletePost(getId());
   }

   @Override
   public ActivityEntity getActivity()
   {
      final ActivityEntity activityEntity;
      if (this.activity != null)
      {
         // Resolved through the repository on each call instead of being held as an entity by the
         // proxy.
         activityEntity = this.activityEntityRepository.getOrThrow(this.activity, false);
      }
      else
      {
         activityEntity = null;
      }

      return activityEntity;
   }

   @Override
   public AuthenticatedActorEntity getAuthor()
   {
      final AuthenticatedActorEntity authenticatedActorEntity;
      // A USER id is looked up in the user repository and a GOLFCLUB id in the golf club
      // repository, so a post written by a club resolves to a GolfClubEntity. Any other type
      // throws IllegalStateException rather than returning null.
      switch (this.author.getEntityType())
      {
         case USER:
            authenticatedActorEntity = this.userEntityRepository.getOrThrow(this.author, false);
            break;
         case GOLFCLUB:
            authenticatedActorEntity = this.golfClubEntityRepository.getOrThrow(this.author, false);
            break;
         default:
            throw new IllegalStateException("illegal Entity type: " + this.author.getEntityType());
      }

      return authenticatedActorEntity;
   }

   @Override
   public List<CommentEntity> getComments()
   {
      // A new list is built on every call, with one repository lookup per stored id. An empty id
      // list yields an empty result, and the caller can change the returned list without affecting
      // the proxy.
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
      // Same per-call resolution as getComments, one lookup per like id, in stored order.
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
   public List<MediaEntity> getMedia()
   {
      final ArrayList<MediaEntity> mediaEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.media, 10));
      for (final EntityId entityId : this.media)
      {
         mediaEntities.add(this.mediaEntityRepository.getOrThrow(entityId, false));
      }
      return mediaEntities;
   }

   @Override
   public Uri getSharingUrl()
   {
      return this.sharingUrl;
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
      // The non-short-circuit | calls both isLikeInProgress and isUnlikeInProgress every time. If
      // either is true the result is null, so callers see an undetermined state instead of the
      // stored flag while an action is pending.
      if (this.postManager.get().isLikeInProgress(this.getId()) | this.postManager.get().isUnlikeInProgress(this.getId()))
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
      // The proxy itself is handed over, so PostActions works on the same object whose state
      // isLiked reads.
      this.postManager.get().likePost(this);
   }

   @Override
   public void merge(final PostEntity other)
   {
      // The base class merges first, then each field below is taken from other.
      super.merge(other);
      this.createdAt = other.getCreatedAt();
      this.text = other.getText();
      this.author = other.getAuthor().getId();
      final GolfClubEntity golfClubEntity = other.getGolfClub();
      // Unlike the constructor, a missing golf club or activity in other keeps the current id, so
      // merging never clears a link already held. If this proxy holds club G and other reports
      // none, G stays.
      this.golfClub = golfClubEntity != null ? golfClubEntity.getId() : this.golfClub;
      final ActivityEntity activityEntity = other.getActivity();
      this.activity = activityEntity != null ? activityEntity.getId() : this.activity;
      final Iterable<? extends MediaEntity> mediaEntities = other.getMedia();
      final ArrayList<EntityId> mediaIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaEntities, 10));
      for (final MediaEntity mediaEntity : mediaEntities)
      {
         mediaIds.add(mediaEntity.getId());
      }
      // The media, comment and like id lists are rebuilt from scratch. Ids absent from other are
      // dropped, and an empty Iterable empties the list.
      this.media = mediaIds;
      this.sharingUrl = other.getSharingUrl();
      this.commentsCount = other.getCommentsCount();
      final Iterable<? extends CommentEntity> commentEntities = other.getComments();
      final ArrayList<EntityId> commentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentEntities, 10));
      for (final CommentEntity commentEntity : commentEntities)
      {
         commentIds.add(commentEntity.getId());
      }
      this.comments = commentIds;
      this.likesCount = other.getLikesCount();
      final Iterable<? extends LikeEntity> likeEntities = other.getLikes();
      final ArrayList<EntityId> likeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likeEntities, 10));
      for (final LikeEntity likeEntity : likeEntities)
      {
         likeIds.add(likeEntity.getId());
      }
      this.likes = likeIds;
      // Overwritten even when other reports null, unlike the golf club and activity ids.
      this.liked = other.isLiked();
   }

   @Override
   public void unlike()
   {
      this.postManager.get().unlikePost(this);
   }
}

/*
 * Base proxy for media entities that caches the creation time, the scope and the creator's id, and
 * leaves the image and video subclasses to add their own fields. getCreator resolves the stored id
 * on each call through the user or golf club repository, picked by the id's entity type.
 * Subclasses run this constructor and this merge first, then copy their own values.
 */
package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.media.MediaScope;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;
import de.syvino.app.data.entity.user.UserEntityType;

import org.threeten.bp.Instant;

public abstract class MediaEntityProxyImpl<T extends MediaEntity> extends AbstractEntityProxy<T> implements MediaEntityProxy<T> {
   private final GolfClubEntityList golfClubEntityRepository;
   private final UserEntityType userEntityRepository;
   private Instant createdAt;
   private EntityId creator;
   private MediaScope scope;

   public MediaEntityProxyImpl(T entity, GolfClubEntityList golfClubEntityRepository, UserEntityType userEntityRepository) {
      super(entity);
      this.golfClubEntityRepository = golfClubEntityRepository;
      this.userEntityRepository = userEntityRepository;
      this.createdAt = entity.getCreatedAt();
      // The source entity must have a creator, since its id is read without a null check; only the
      // id is kept, not the actor object.
      this.creator = entity.getCreator().getId();
      this.scope = entity.getScope();
   }

   @Override
   public Instant getCreatedAt() {
      return this.createdAt;
   }

   @Override
   public AuthenticatedActorEntity getCreator() {
      // There is no null guard or catch here, unlike the like proxy: an unsupported type raises
      // IllegalStateException, and any failure from getOrThrow reaches the caller.
      EntityType entityType = this.creator.getEntityType();
      AuthenticatedActorEntity creatorEntity;
      switch(entityType) {
         case USER:
            creatorEntity = this.userEntityRepository.getOrThrow(this.creator, false);
            break;
         case GOLFCLUB:
            creatorEntity = this.golfClubEntityRepository.getOrThrow(this.creator, false);
            break;
         default:
            throw new IllegalStateException("illegal Entity type: " + this.creator.getEntityType());
      }
      return creatorEntity;
   }

   @Override
   public MediaScope getScope() {
      return this.scope;
   }

   @Override
   public void merge(T entity) {
      super.merge(entity);
      this.createdAt = entity.getCreatedAt();
      // Replacing the id makes later getCreator calls resolve the merged entity's creator.
      this.creator = entity.getCreator().getId();
      this.scope = entity.getScope();
   }
}

/*
 * Wraps a like entity, caching its creation time and only the id of its initiator, not the
 * initiator object. getInitiator resolves that id on each call through the user or golf club
 * repository, chosen by the id's entity type. The result therefore follows the repositories'
 * current data. Merge refreshes both cached values from a newer entity after passing it to the
 * base proxy.
 */
package de.syvino.app.data.entity.proxy.like;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;
import de.syvino.app.data.entity.user.UserEntityType;

import org.threeten.bp.Instant;

public final class LikeEntityProxyImpl extends AbstractEntityProxy<LikeEntity> implements LikeEntityProxy {
   private final GolfClubEntityList golfClubEntityRepository;
   private final UserEntityType userEntityRepository;
   private Instant createdAt;
   /**
    * Null when the like has no initiator; otherwise its entity type decides which repository
    * resolves it.
    */
   private EntityId initiator;

   public LikeEntityProxyImpl(LikeEntity entity, GolfClubEntityList golfClubEntityRepository, UserEntityType userEntityRepository) {
      super(entity);
      this.golfClubEntityRepository = golfClubEntityRepository;
      this.userEntityRepository = userEntityRepository;
      this.createdAt = entity.getCreatedAt();
      AuthenticatedActorEntity initiatorEntity = entity.getInitiator();
      // A missing initiator becomes a null id, and getInitiator then returns null without touching
      // either repository.
      this.initiator = initiatorEntity != null ? initiatorEntity.getId() : null;
   }

   @Override
   public Instant getCreatedAt() {
      return this.createdAt;
   }

   public final GolfClubEntityList getGolfClubEntityRepository() {
      return this.golfClubEntityRepository;
   }

   @Override
   public AuthenticatedActorEntity getInitiator() {
      EntityId initiatorId = this.initiator;
      AuthenticatedActorEntity entity = null;
      if(initiatorId != null) {
         try {
            EntityType entityType = initiatorId.getEntityType();
            // Only USER and GOLFCLUB ids can be resolved; any other type reaches the default
            // branch, and the catch below swallows its exception.
            switch(entityType) {
               case USER:
                  entity = this.userEntityRepository.getOrThrow(initiatorId, false);
                  break;
               case GOLFCLUB:
                  entity = this.golfClubEntityRepository.getOrThrow(initiatorId, false);
                  break;
               default:
                  throw new IllegalStateException("illegal Entity type: " + initiatorId.getEntityType());
            }
         } catch (Exception e) {
            // an initiator that cannot be resolved is reported as absent
            entity = null;
         }
      }

      // Null in three cases: no stored id, an unsupported entity type, or a lookup that threw.
      return entity;
   }

   public final UserEntityType getUserEntityRepository() {
      return this.userEntityRepository;
   }

   @Override
   public void merge(LikeEntity entity) {
      super.merge(entity);
      this.createdAt = entity.getCreatedAt();
      AuthenticatedActorEntity initiatorEntity = entity.getInitiator();
      // Uses the same null handling as the constructor, so merging an entity without an initiator
      // clears the previous id.
      this.initiator = initiatorEntity != null?initiatorEntity.getId():null;
   }
}

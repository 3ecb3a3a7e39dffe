/*
 * Like proxy contract: re-declares the creation time, id and update-time getters and adds merging
 * state from another like entity.
 */
package de.syvino.app.data.entity.proxy.like;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.comment.LikeEntity;

import org.threeten.bp.Instant;

public interface LikeEntityProxy extends LikeEntity {
   @Override
   Instant getCreatedAt();

   @Override
   EntityId getId();

   @Override
   long getLastUpdated();

   void merge(LikeEntity entity);
}

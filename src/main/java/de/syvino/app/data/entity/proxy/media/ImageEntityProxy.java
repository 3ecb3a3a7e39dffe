/*
 * Image proxy contract: re-declares the creation time, id and update-time getters and adds merging
 * state from another image entity.
 */
package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.ImageEntity;

import org.threeten.bp.Instant;

public interface ImageEntityProxy extends ImageEntity {
   @Override
   Instant getCreatedAt();

   @Override
   EntityId getId();

   @Override
   long getLastUpdated();

   void merge(ImageEntity entity);
}

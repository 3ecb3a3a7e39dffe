/*
 * Video proxy contract: re-declares the creation time, id and update-time getters and adds merging
 * state from another video entity.
 */
package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.VideoEntity;

import org.threeten.bp.Instant;

public interface VideoEntityProxy extends VideoEntity {
   @Override
   Instant getCreatedAt();

   @Override
   EntityId getId();

   @Override
   long getLastUpdated();

   void merge(VideoEntity entity);
}

/*
 * Generic media proxy contract: re-declares the creation time, id and update-time getters and adds
 * a merge typed to the concrete media entity T.
 */
package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.MediaEntity;

import org.threeten.bp.Instant;

public interface MediaEntityProxy<T extends MediaEntity> extends MediaEntity {
   @Override
   Instant getCreatedAt();

   @Override
   EntityId getId();

   @Override
   long getLastUpdated();

   void merge(T entity);
}

/*
 * Declares a post entity that can take in another post's data through merge, and re-declares its
 * creation time, id and last-update accessors.
 */
package de.syvino.app.data.entity.proxy.post;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.post.PostEntity;

import org.threeten.bp.Instant;

public interface PostEntityProxy extends PostEntity
{
   public void merge(PostEntity other);

   @Override
   public Instant getCreatedAt();

   @Override
   public EntityId getId();

   @Override
   public long getLastUpdated();

}

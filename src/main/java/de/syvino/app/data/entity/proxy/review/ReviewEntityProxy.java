package de.syvino.app.data.entity.proxy.review;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.review.ReviewEntity;

import org.threeten.bp.Instant;

public interface ReviewEntityProxy extends ReviewEntity
{
   /**
    * Declares a review entity that can take in another review's data through merge, and
    * re-declares its creation time, id and last-update accessors.
    */
   public void merge(ReviewEntity other);

   @Override
   public Instant getCreatedAt();

   @Override
   public EntityId getId();

   @Override
   public long getLastUpdated();

}

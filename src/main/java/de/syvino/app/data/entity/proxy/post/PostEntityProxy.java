package de.syvino.app.data.entity.proxy.post;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.post.PostEntity;

import n.b.a.e_2;

/**
 * Post entity whose state can be refreshed in place from another entity through merge.
 */
public interface PostEntityProxy extends PostEntity
{
   public void merge(Entity other);

   @Override
   public e_2 getCreatedAt();

   @Override
   public EntityId getId();

   @Override
   public long getLastUpdated();

}

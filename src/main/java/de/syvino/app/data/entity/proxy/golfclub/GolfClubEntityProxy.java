/*
 * Golf club proxy contract: re-declares the id and update-time getters and adds merging state from
 * another golf club entity.
 */
package de.syvino.app.data.entity.proxy.golfclub;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;

public interface GolfClubEntityProxy extends GolfClubEntity {
   @Override
   EntityId getId();

   @Override
   long getLastUpdated();

   void merge(GolfClubEntity entity);
}

/*
 * Golf course proxy contract: re-declares the id and update-time getters and adds merging state
 * from another golf course entity.
 */
package de.syvino.app.data.entity.proxy.golfclub;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;

public interface GolfCourseEntityProxy extends GolfCourseEntity {
   @Override
   EntityId getId();

   @Override
   long getLastUpdated();

   void merge(GolfCourseEntity entity);
}

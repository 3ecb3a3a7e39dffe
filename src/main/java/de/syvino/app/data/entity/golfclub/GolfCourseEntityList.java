/*
 * Typed collection of GolfCourseEntity items, built on the EntityCollection contract.
 */
package de.syvino.app.data.entity.golfclub;

import de.syvino.app.data.entity.EntityCollection;

public interface GolfCourseEntityList extends EntityCollection<GolfCourseEntity> {
}

/*
 * Typed collection of GolfClubEntity items, built on the EntityCollection contract.
 */
package de.syvino.app.data.entity.golfclub;

import de.syvino.app.data.entity.EntityCollection;

public interface GolfClubEntityList extends EntityCollection<GolfClubEntity> {
}

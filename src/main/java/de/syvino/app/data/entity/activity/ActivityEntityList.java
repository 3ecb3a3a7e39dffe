/*
 * Typed collection of ActivityEntity items, built on the EntityCollection contract.
 */
package de.syvino.app.data.entity.activity;

import de.syvino.app.data.entity.EntityCollection;

public interface ActivityEntityList extends EntityCollection<ActivityEntity> {
}

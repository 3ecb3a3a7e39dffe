/*
 * Typed collection of ActivityCategoryEntity items, built on the shared EntityCollection contract.
 */
package de.syvino.app.data.entity.activity;

import de.syvino.app.data.entity.EntityCollection;

public interface ActivityCategoryEntityList extends EntityCollection<ActivityCategoryEntity> {
}

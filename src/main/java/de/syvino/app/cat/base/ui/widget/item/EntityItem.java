/*
 * Base for items showing one Entity: forwards entity, session and config to ConfiguredItem and
 * keys the item by its id string's hash.
 */
package de.syvino.app.cat.base.ui.widget.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.Entity;

public abstract class EntityItem<T extends Entity, S> extends ConfiguredItem<T, S> {

	public EntityItem(T entity, ReviewSession actions, S config) {
		super(entity, actions, config);
		this.id(entity.getId().getStringValue().hashCode());
	}
}

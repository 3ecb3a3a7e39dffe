/*
 * Restates the Entity id and last-updated accessors and adds no members.
 */
package de.syvino.app.data.entity;

public interface AWGCEntity extends Entity {

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();
}

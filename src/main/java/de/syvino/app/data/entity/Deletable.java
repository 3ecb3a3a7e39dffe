/*
 * Entity that offers a delete operation besides id and timestamp.
 */
package de.syvino.app.data.entity;

public interface Deletable extends Entity {

	void delete();

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();
}

/*
 * Entity that can be blocked, unblocked and queried for its blocked state.
 */
package de.syvino.app.data.entity;

public interface Blockable extends Entity {

	void block();

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();

	Boolean isBlocked();

	void unblock();
}

/*
 * Entity that can be followed, unfollowed and queried for its follow state.
 */
package de.syvino.app.data.entity;

public interface Followable extends Entity {

	void follow();

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();

	Boolean isFollowed();

	void unfollow();
}

/*
 * Entity with a like list and count, a liked state, and operations to like and unlike.
 */
package de.syvino.app.data.entity;

import de.syvino.app.data.entity.comment.LikeEntity;

import java.util.List;

public interface Likeable extends Entity {

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();

	List<LikeEntity> getLikes();

	int getLikesCount();

	Boolean isLiked();

	void like();

	void unlike();
}

/*
 * Entity that exposes its comments as a list and as a separate count.
 */
package de.syvino.app.data.entity;

import de.syvino.app.data.entity.comment.CommentEntity;

import java.util.List;

public interface Commentable extends Entity {

	List<CommentEntity> getComments();

	int getCommentsCount();

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();
}

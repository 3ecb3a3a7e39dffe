/*
 * Declares the proxy view of a comment, restating getId, getLastUpdated and getCreatedAt (a
 * threetenbp Instant) and adding merge from another CommentEntity.
 */
package de.syvino.app.data.entity.proxy.comment;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.comment.CommentEntity;

import org.threeten.bp.Instant;

public interface CommentEntityProxy extends CommentEntity {

    @Override
    public abstract EntityId getId();

    public abstract void merge(CommentEntity entity);

    @Override
    public abstract long getLastUpdated();

    @Override
    public abstract Instant getCreatedAt();
}

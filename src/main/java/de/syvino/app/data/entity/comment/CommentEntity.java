/*
 * Describes a comment: its text, its author as an authenticated actor, a creation Instant and a
 * pending flag, next to the id and last-update time that Entity declares.
 */
package de.syvino.app.data.entity.comment;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

import org.threeten.bp.Instant;

public interface CommentEntity extends Entity {

    @Override
    EntityId getId();

    String getText();

    AuthenticatedActorEntity getAuthor();

    Instant getCreatedAt();

    boolean isPending();

    @Override
    long getLastUpdated();
}

/*
 * Describes a like: the authenticated actor who gave it and its creation Instant, plus the id and
 * last-update time from Entity.
 */
package de.syvino.app.data.entity.comment;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

import org.threeten.bp.Instant;

public interface LikeEntity extends Entity {
    @Override
    EntityId getId();

    AuthenticatedActorEntity getInitiator();

    Instant getCreatedAt();

    @Override
    long getLastUpdated();
}

/*
 * Records one like as an entity holding when it was made and which authenticated actor made it.
 * Both values are set through chained setters after construction. Each getter throws
 * IllegalStateException naming its field while that field is still null, so callers must set both
 * before reading.
 */
package de.syvino.app.data.api.syvino.main.like;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.LikeEntity;

import org.threeten.bp.Instant;

public final class Like extends AbstractEntity implements LikeEntity {

    private Instant createdAt;

    private AuthenticatedActorEntity initiator;

    public Like(EntityId entityId) {
        super(entityId);
    }

    @Override
    public Instant getCreatedAt() {
        Instant e = this.createdAt;;
        if(e == null) {
            throw new IllegalStateException("not initialized: createdAt");
        }
        return e;
    }

    @Override
    public AuthenticatedActorEntity getInitiator() {
        AuthenticatedActorEntity creatorEntity = this.initiator;;
        if(creatorEntity == null) {
            throw new IllegalStateException("not initialized: initiator");
        }
        return creatorEntity;
    }

    public final Like setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    /**
     * Accepts null, which makes the next getInitiator call throw again.
     */
    public final Like setInitiator(AuthenticatedActorEntity creatorEntity) {
        this.initiator = creatorEntity;
        return this;
    }
}

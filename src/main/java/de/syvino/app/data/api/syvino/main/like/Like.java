package de.syvino.app.data.api.syvino.main.like;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.LikeEntity;

import n.b.a.e_2;

/**
 * A like on some content. Both createdAt and initiator are required. Each getter throws
 * IllegalStateException until its setter has run, and setters return this for chaining.
 */
public final class Like extends AbstractEntity implements LikeEntity {

    private e_2 createdAt;

    private AuthenticatedActorEntity initiator;

    public Like(EntityId entityId) {
        super(entityId);
    }

    @Override
    public e_2 getCreatedAt() {
        e_2 e = this.createdAt;;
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

    public final Like setCreatedAt$syvino_api_release(e_2 createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public final Like setInitiator$syvino_api_release(AuthenticatedActorEntity creatorEntity) {
        this.initiator = creatorEntity;
        return this;
    }
}

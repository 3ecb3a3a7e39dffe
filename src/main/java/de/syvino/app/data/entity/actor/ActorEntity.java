package de.syvino.app.data.entity.actor;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

/**
 * Base actor type; AuthenticatedActorEntity extends it with profile, posts and follow data.
 */
public interface ActorEntity extends Entity {

    @Override
    EntityId getId();

    boolean isAnonymous();

    @Override
    long getLastUpdated();

    /**
     * @return true, wenn der aktuell eingeloggte AUser gemeint ist, sonst false
     */
    boolean isMe();

    String getPrivateId();
}

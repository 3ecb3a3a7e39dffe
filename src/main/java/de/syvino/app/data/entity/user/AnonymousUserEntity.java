/*
 * Actor entity that adds nothing beyond the identity and last-update time it redeclares.
 */
package de.syvino.app.data.entity.user;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.ActorEntity;

public interface AnonymousUserEntity extends ActorEntity {

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();
}

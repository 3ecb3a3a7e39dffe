/*
 * Declares a generic proxy for authenticated actors whose merge accepts only the type parameter T,
 * while getId and getLastUpdated are restated from AuthenticatedActorEntity.
 */
package de.syvino.app.data.entity.proxy.actor;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

public interface AuthenticatedActorEntityProxy<T extends AuthenticatedActorEntity> extends AuthenticatedActorEntity {

    @Override
    public abstract EntityId getId();

    public abstract void merge(T entity);

    @Override
    public abstract long getLastUpdated();
}

/*
 * Wraps the currently authenticated actor in an immutable holder, so it can be passed or injected
 * as one object fixed at construction.
 */
package de.syvino.app.common;

import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

/**
 * Холдер текущего авторизованного пользователя
 */
public final class AuthenticatedActorHolder {
    private final AuthenticatedActorEntity actor;

    public AuthenticatedActorHolder(AuthenticatedActorEntity actor) {
        this.actor = actor;
    }

    public final AuthenticatedActorEntity getActor() {
        return this.actor;
    }
}

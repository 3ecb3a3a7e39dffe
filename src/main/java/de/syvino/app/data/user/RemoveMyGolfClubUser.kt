/*
 * Wraps an authenticated actor as a UserEntity that delegates everything except reporting no golf
 * club.
 */
package de.syvino.app.data.user

import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.user.UserEntity

internal class RemoveMyGolfClubUser(
    private val entity: AuthenticatedActorEntity
) : UserEntity by (entity as UserEntity) {

    override fun getMyGolfClub(): Nothing? = null
}

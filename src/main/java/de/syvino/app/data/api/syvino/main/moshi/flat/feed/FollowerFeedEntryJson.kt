/*
 * Parses a follow event into a FollowerFeedEntry, linking the initiator as follower and the
 * followee as an authenticated actor, both resolved by id through impl.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.feed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.feed.FollowerFeedEntry
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity
import de.syvino.app.data.entity.user.UserEntity

class FollowerFeedEntryJson: AbstractFeedEntryJson<FollowerFeedEntryEntity>() {

    var initiator: String? = null

    var followee: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, fillAll: Boolean): FollowerFeedEntryEntity {
        return try {
            // Both ids are checked before the entity is built and stored.
            val initiator = ensureFieldSet("initiator", initiator)
            val followee = ensureFieldSet("followee", followee)
            val entity = FollowerFeedEntry(super.populate(fillAll))
            impl.put(entity)
            super.parse(impl, entity)
            entity
                .setFollower(populate(impl, initiator, fillAll) as UserEntity)
                .setFollowee(populate(impl, followee, fillAll) as AuthenticatedActorEntity)
        } catch (ex: Throwable) {
            throw LoadException("parsing of FollowerFeedEntry failed", ex)
        }
    }

}

/*
 * Wraps a UserEntity in a proxy that copies its plain fields and keeps related entities only as
 * ids, which are looked up again in the media, golf club and user repositories on every call. The
 * init block fills the fields from the constructor entity, and merge later overwrites them from a
 * newer entity. On merge, the old id lists, golf club id and follow or block flags are kept when
 * the incoming values are empty, the empty golf club, or null. Follow, block and their reversals
 * go to the lazily fetched UserService, whose in-progress checks make isFollowed and isBlocked
 * return null while such an operation runs.
 */
package de.syvino.app.data.entity.proxy.user

import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.checkEntityType
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.MediaEntityRepository
import de.syvino.app.data.entity.post.PostEntityRepository
import de.syvino.app.data.entity.proxy.actor.AuthenticatedActorEntityProxyImpl
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.entity.user.UserEntityType
import de.syvino.app.data.user.UserService

class UserEntityProxyImpl(
        entity: UserEntity,
        private val actorManager: dagger.Lazy<CurrentUser>,
        private val userManager: dagger.Lazy<UserService>,
        private val golfClubEntityRepository: GolfClubEntityList,
        private val mediaEntityRepository: MediaEntityRepository,
        postEntityRepository: PostEntityRepository,
        private val userEntityRepository: UserEntityType
) : UserEntityProxy, AuthenticatedActorEntityProxyImpl<UserEntity>(
        entity, mediaEntityRepository, postEntityRepository, userEntityRepository
) {

    override fun getActorType() = AuthenticatedActorEntity.ActorType.USER
    override fun isBlockable() = true

    private var firstname: String
    override fun getFirstname() = firstname
    private var lastname: String?
    override fun getLastname() = lastname
    private var displayName: String
    override fun getDisplayName() = displayName
    private var handicap: String?
    override fun getHandicap() = handicap
    private var motto: String?
    override fun getMotto() = motto
    private var hometown: String?
    override fun getHometown() = hometown

    /**
     * Only the id is kept, so getAvatar looks the image up again on each call and sees whatever
     * the media repository holds then.
     */
    private var avatarId: EntityId

    override fun getAvatar(): ImageEntity {
        val avatar = mediaEntityRepository.getOrThrow(avatarId, false)
        checkEntityType(avatar, EntityType.IMAGE)
        return avatar as ImageEntity
    }

    override fun getProfileImage() = avatar

    /**
     * firstname must be non-empty, since firstname[0] is read in both branches; e.g. "Anna" and
     * "Berg" give "AB", while "Anna" with a null or empty lastname gives "A".
     */
    override fun getInitials(): String {
        // The elvis treats a null lastname like an empty one, so the !! in the next line only runs
        // when lastname is non-null.
        if (lastname?.isNotEmpty() ?: false) {
            return "${firstname[0]}${lastname!![0]}"
        } else {
            return "${firstname[0]}"
        }
    }

    /**
     * Null means no golf club: neither init nor merge stores the id of
     * GolfClubEntity.Companion.empty().
     */
    private var myGolfClubId: EntityId? = null

    /**
     * Returns null without a repository lookup when no id is stored.
     */
    override fun getMyGolfClub(): GolfClubEntity? =
        myGolfClubId?.let { golfClubEntityRepository.getOrThrow(it, false) }

    /**
     * The counts are copied from the entity's own count fields, not taken from the id lists'
     * sizes, so a count can differ from the list that the matching getter resolves.
     */
    private var followeesCount: Int
    override fun getFolloweesCount() = followeesCount
    private var followeeUsersCount: Int
    override fun getFolloweeUsersCount() = followeeUsersCount
    private var followeeGolfClubsCount: Int
    override fun getFolloweeGolfClubsCount() = followeeGolfClubsCount
    private var golfClubsPlayedCount: Int
    override fun getGolfClubsPlayedCount() = golfClubsPlayedCount

    private var followeeUserIds: List<EntityId>
    private var followeeGolfClubIds: List<EntityId>
    private var golfClubsPlayedIds: List<EntityId>

    /**
     * Each call resolves the stored ids through the repositories in list order; an empty id list
     * gives an empty result without lookups.
     */
    override fun getFolloweeUsers() = followeeUserIds.map { userEntityRepository.getOrThrow(it, false) }
    override fun getFolloweeGolfClubs() = followeeGolfClubIds.map { golfClubEntityRepository.getOrThrow(it, false) }
    override fun getGolfClubsPlayed() = golfClubsPlayedIds.map { golfClubEntityRepository.getOrThrow(it, false) }

    /**
     * Null marks an unknown state; merge keeps the stored value whenever the incoming entity
     * leaves the flag null.
     */
    private var followed: Boolean? = null
    private var blocked: Boolean? = null

    /**
     * Returns null while a follow or an unfollow for this id is in progress; the non-short-circuit
     * or runs both checks.
     */
    override fun isFollowed(): Boolean? {
        val userManager = userManager.get()
        return if (userManager.isFollowInProgress(id) or userManager.isUnfollowInProgress(id)) null else followed
    }

    override fun isBlocked(): Boolean? {
        val userManager = userManager.get()
        // Returns null when isBlockInProgress(id) or isUnblockInProgress(id) is true, and the stored flag
        // otherwise. Both calls always run.
        return if (userManager.isBlockInProgress(id) or userManager.isUnblockInProgress(id)) null else blocked
    }

    /**
     * Asks CurrentUser whether this proxy's id is the current user.
     */
    override fun isMe(): Boolean = actorManager.get().isMe(id)

    /**
     * Property initializers run first in declaration order, so the null defaults of myGolfClubId,
     * followed and blocked are set before this block overwrites them.
     */
    init {
        firstname = entity.firstname
        lastname = entity.lastname
        displayName = entity.displayName
        handicap = entity.handicap
        motto = entity.motto
        hometown = entity.hometown

        avatarId = entity.avatar.id

        val playedEntity = entity.myGolfClub
        // takeIf turns the empty golf club into null, so a user whose myGolfClub equals
        // GolfClubEntity.Companion.empty() gets no stored id.
        myGolfClubId = playedEntity?.takeIf { it != GolfClubEntity.Companion.empty() }?.id

        followeesCount = entity.followeesCount
        followeeUsersCount = entity.followeeUsersCount
        followeeUserIds = entity.followeeUsers.map { it.id }
        followeeGolfClubsCount = entity.followeeGolfClubsCount
        followeeGolfClubIds = entity.followeeGolfClubs.map { it.id }
        golfClubsPlayedCount = entity.golfClubsPlayedCount
        golfClubsPlayedIds = entity.golfClubsPlayed.map { it.id }

        followed = entity.isFollowed
        blocked = entity.isBlocked
    }

    /**
     * These only hand this proxy to UserService; none of them changes the stored followed or
     * blocked flags directly.
     */
    override fun follow() {
        userManager.get().followUser(this)
    }

    override fun unfollow() {
        userManager.get().unfollowUser(this)
    }

    override fun block() {
        userManager.get().blockUser(this)
    }

    override fun unblock() {
        userManager.get().unblockUser(this)
    }

    /**
     * Plain fields are always overwritten, even with null, so an incoming null lastname clears the
     * old one; lists, golf club and flags follow the keep-old rules below.
     */
    override fun merge(entity: UserEntity) {
        super.merge(entity)

        firstname = entity.firstname
        lastname = entity.lastname
        displayName = entity.displayName
        avatarId = entity.avatar.id
        handicap = entity.handicap
        motto = entity.motto
        hometown = entity.hometown

        followeesCount = entity.followeesCount

        followeeGolfClubsCount = entity.followeeGolfClubsCount
        // An empty incoming list keeps the old ids while the count is still overwritten; e.g.
        // stored ids [a, b] and an incoming count of 5 with no ids leave [a, b] and a count of 5.
        followeeGolfClubIds = entity.followeeGolfClubs.map { it.id }.toMutableList().takeUnless(MutableList<EntityId>::isEmpty) ?: followeeGolfClubIds

        followeeUsersCount = entity.followeeUsersCount
        followeeUserIds = entity.followeeUsers.map { it.id }.toMutableList().takeUnless(MutableList<EntityId>::isEmpty) ?: followeeUserIds

        golfClubsPlayedCount = entity.golfClubsPlayedCount
        golfClubsPlayedIds = entity.golfClubsPlayed.map { it.id }.toMutableList().takeUnless(MutableList<EntityId>::isEmpty) ?: golfClubsPlayedIds

        val merged = entity

        val golfClub = merged.myGolfClub
        // An incoming golf club equal to GolfClubEntity.Companion.empty() keeps the stored id; any
        // other value replaces it with golfClub?.id.
        if (golfClub != GolfClubEntity.Companion.empty()) {
            myGolfClubId = golfClub?.id
        }

        // The elvis keeps the previous flag when the incoming one is null; e.g. stored true and
        // incoming null stays true, while incoming false replaces it.
        followed = merged.isFollowed ?: followed
        blocked = merged.isBlocked ?: blocked
    }


    /**
     * Equality needs the same runtime class, equality by the parent class, and a match on every
     * field copied from the entity, including both flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UserEntityProxyImpl

        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (displayName != other.displayName) return false
        if (handicap != other.handicap) return false
        if (motto != other.motto) return false
        if (hometown != other.hometown) return false
        if (avatarId != other.avatarId) return false
        if (myGolfClubId != other.myGolfClubId) return false
        if (followeesCount != other.followeesCount) return false
        if (followeeUsersCount != other.followeeUsersCount) return false
        if (followeeUserIds != other.followeeUserIds) return false
        if (followeeGolfClubsCount != other.followeeGolfClubsCount) return false
        if (followeeGolfClubIds != other.followeeGolfClubIds) return false
        if (golfClubsPlayedCount != other.golfClubsPlayedCount) return false
        if (golfClubsPlayedIds != other.golfClubsPlayedIds) return false
        if (followed != other.followed) return false
        if (blocked != other.blocked) return false

        return true
    }

    /**
     * Uses the same fields as equals, with 0 for nulls, so equal proxies hash alike; the value
     * changes whenever merge changes any of these fields.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + firstname.hashCode()
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (handicap?.hashCode() ?: 0)
        result = 31 * result + (motto?.hashCode() ?: 0)
        result = 31 * result + (hometown?.hashCode() ?: 0)
        result = 31 * result + avatarId.hashCode()
        result = 31 * result + (myGolfClubId?.hashCode() ?: 0)
        result = 31 * result + followeesCount
        result = 31 * result + followeeUsersCount
        result = 31 * result + followeeUserIds.hashCode()
        result = 31 * result + followeeGolfClubsCount
        result = 31 * result + followeeGolfClubIds.hashCode()
        result = 31 * result + golfClubsPlayedCount
        result = 31 * result + golfClubsPlayedIds.hashCode()
        result = 31 * result + (followed?.hashCode() ?: 0)
        result = 31 * result + (blocked?.hashCode() ?: 0)
        return result
    }
}

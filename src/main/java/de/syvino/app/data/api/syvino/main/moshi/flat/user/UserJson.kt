/*
 * Turns a flat actor record into either an AnonymousUser or a full User, chosen by whether
 * firstname is present. For a User, required fields and counts are checked first, then the user is
 * stored in the repository, the base actor fields are parsed, and references such as avatar, golf
 * clubs and followees are resolved through it. Failures in either branch surface as a
 * LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.user

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.moshi.ensureGte
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.actor.AuthenticatedActorJson
import de.syvino.app.data.api.syvino.main.user.AnonymousUser
import de.syvino.app.data.api.syvino.main.user.User
import de.syvino.app.data.entity.actor.ActorEntity

internal class UserJson : AuthenticatedActorJson<ActorEntity>() {
    companion object {
        // Default of myGolfClub; while it is kept, the user's golf club is left unset.
        private val UNSPECIFIED = ""
    }

    var firstname: String? = null

    var lastname: String? = null

    var displayName: String? = null

    var handicap: String? = null

    var hometown: String? = null

    var motto: String? = null

    var avatar: String? = null

    var followeesCount: Int? = null

    var golfClubsPlayedCount: Int? = null

    var golfClubsPlayed: List<String>? = null

    var followeeUsersCount: Int? = null

    var followeeUsers: List<String>? = null

    var followeeGolfClubsCount: Int? = null

    var followeeGolfClubs: List<String>? = null

    /**
     * Starting at UNSPECIFIED lets populate tell an absent field, which keeps this value and skips
     * setMyGolfClub, from one sent as null, which goes through populateOrNull. A payload value
     * equal to UNSPECIFIED is treated as absent.
     */
    var myGolfClub: String? = UNSPECIFIED

    override fun populate(impl: FlatEntityRepositoryImpl, loadRefs: Boolean): ActorEntity {
        // Without a first name the actor is read as an anonymous user.
        if (firstname == null) {
            return try {
                // Unlike AnonymousUserJson, privateId is not passed through ensureFieldSet here.
                AnonymousUser(super.populate(loadRefs)).also(impl::put).setPrivateId(privateId)
            } catch (e: Throwable) {
                throw LoadException("parsing of AnonymousUser failed", e)
            }
        }

        return try {
            // Every check runs before User is built, so if one throws, impl::put is never reached.
            val firstname = ensureFieldSet("firstname", firstname)
            val displayName = ensureFieldSet("displayName", displayName)
            // Each count goes through ensureGte with arguments 0 and 0, unlike the plain presence
            // checks.
            val followeesCount = ensureGte("followeesCount", followeesCount, 0, 0)
            val followeeUsersCount = ensureGte("followeeUsersCount", followeeUsersCount, 0, 0)
            val followeeGolfClubsCount = ensureGte("followeeGolfClubsCount", followeeGolfClubsCount, 0, 0)
            val golfClubsPlayedCount = ensureGte("golfClubsPlayedCount", golfClubsPlayedCount, 0, 0)
            val avatar = ensureFieldSet("avatar", avatar)
            val user = User(super.populate(loadRefs)).also(impl::put)

            // The base class parses its fields onto the user only after it is stored, and before
            // the User-specific setters.
            super.parse(impl, user, loadRefs)
            user.setFirstname(firstname)
            user.setLastname(lastname)
            user.setDisplayName(displayName)
            user.setHandicap(handicap)
            user.setHometown(hometown)
            user.setMotto(motto)
            user.setAvatar(populate(impl, avatar, loadRefs))
            user.setGolfClubsPlayedCount(golfClubsPlayedCount)
            user.setGolfClubsPlayed(populate(impl, golfClubsPlayed, loadRefs))
            user.setFolloweesCount(followeesCount)
            user.setFolloweeUsersCount(followeeUsersCount)
            user.setFolloweeUsers(populate(impl, followeeUsers, loadRefs))
            user.setFolloweeGolfClubsCount(followeeGolfClubsCount)
            user.setFolloweeGolfClubs(populate(impl, followeeGolfClubs, loadRefs))
            if (myGolfClub != UNSPECIFIED) {
                user.setMyGolfClub(populateOrNull(impl, myGolfClub, loadRefs))
            }
            user
        } catch (e: Throwable) {
            throw LoadException("parsing of User failed", e)
        }
    }
}

/*
 * Holds a golf club's state as its own fields, copied from an entity, and resolves related objects
 * by id through the injected repositories. The constructor takes a snapshot of scalar values and
 * id lists. The getters for logo, courses, members, impressions, nearby clubs and followee
 * check-ins look up every id on each call, so they throw if a repository lacks one. merge
 * overwrites scalar values, but it keeps the stored value when an incoming list is empty, a count
 * is zero or an optional field is null. Follow actions go through the lazily obtained following
 * manager, whose pending state also decides what isFollowed reports.
 */
package de.syvino.app.data.entity.proxy.golfclub

import de.syvino.app.golfclubfollow.GolfClubFollowing
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.checkEntityType
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.golfclub.GolfCourseEntity
import de.syvino.app.data.entity.golfclub.GolfCourseEntityList
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.media.MediaEntityRepository
import de.syvino.app.data.entity.post.PostEntityRepository
import de.syvino.app.data.entity.proxy.actor.AuthenticatedActorEntityProxyImpl
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.entity.user.UserEntityType

class GolfClubEntityProxyImpl(
    entity: GolfClubEntity,
    private val actorManager: dagger.Lazy<CurrentUser>,
    private val golfClubManager: dagger.Lazy<GolfClubFollowing>,
    private val golfCourseEntityRepository: GolfCourseEntityList,
    private val golfClubEntityRepository: GolfClubEntityList,
    private val mediaEntityRepository: MediaEntityRepository,
    postEntityRepository: PostEntityRepository,
    private val userEntityRepository: UserEntityType,
) :
    AuthenticatedActorEntityProxyImpl<GolfClubEntity>(
        entity = entity,
        mediaEntityRepository = mediaEntityRepository,
        postEntityRepository = postEntityRepository,
        userEntityRepository = userEntityRepository,
    ),
    GolfClubEntityProxy {

    private var name = entity.name
    override fun getName() = name
    /**
     * Only the logo id is stored, and getLogo resolves it from the media repository on every call.
     */
    private var logoId = entity.logo.id
    private var reviewsUrl = entity.reviewsUrl
    override fun getReviewsUrl() = reviewsUrl
    private var golfCoursesUrl = entity.golfCoursesUrl
    override fun getGolfCoursesUrl() = golfCoursesUrl
    private var interviewUrl = entity.interviewUrl
    override fun getInterviewUrl() = interviewUrl
    private var descriptionUrl = entity.descriptionUrl
    override fun getDescriptionUrl() = descriptionUrl
    private var averageRating = entity.averageRating
    override fun getAverageRating() = averageRating
    private var address = entity.address
    override fun getAddress() = address
    private var contactInfo = entity.contactInfo
    override fun getContactInfo() = contactInfo
    private var locationString = entity.locationString
    override fun getLocationString() = locationString
    private var geoLocation = entity.geoLocation
    override fun getGeoLocation() = geoLocation
    private var impressionsCount = entity.impressionsCount
    override fun getImpressionsCount() = impressionsCount
    private var membersCount = entity.membersCount
    override fun getMembersCount() = membersCount
    private var reviewsCount = entity.reviewsCount
    override fun getReviewsCount() = reviewsCount
    /**
     * Related objects are kept as id lists, so each read returns whatever the repositories hold
     * for those ids at that moment.
     */
    private var impressionIds = entity.impressions.map { it.id }
    private var memberIds = entity.members.map { it.id }
    private var courseIds = entity.courses.map { it.id }
    private var followeeCheckinIds = entity.followeeCheckins.map { it.id }
    private var followeeCheckinsCount = entity.followeeCheckinsCount
    override fun getFolloweeCheckinsCount() = followeeCheckinsCount
    private var golfClubsNearbyIds = entity.golfClubsNearby.map { it.id }
    private var lastPlayedAt = entity.lastPlayedAt
    override fun getLastPlayedAt() = lastPlayedAt
    private var followed = entity.isFollowed

    override fun getDisplayName(): String = name

    override fun getProfileImage(): ImageEntity = logo

    // Golf club names yield "Gc " plus the letter after the first space,
    // other names the first letter plus the letter after a space or hyphen.
    override fun getInitials(): String {
        // Worked cases: "Golfclub Augsburg" gives "Gc A", "Green Hills" gives "GH", "Am-See" gives
        // "AS", "Xy" gives "Xy" and "X" gives "X".
        var initials = name[0].toString()
        val nextPartIndex =
            when {
                // GC_REGEX matches only at the start of the name and needs a space after the
                // prefix, so "Golfclub" with nothing after it falls through to the later branches.
                GC_REGEX.containsMatchIn(name) ->
                    if (name.length > name.indexOf(" ") + 1) {
                        initials = "Gc "
                        name.indexOf(" ") + 1
                    } else {
                        return "Gc"
                    }
                // A space is checked before a hyphen, so "Am-See Park" uses the letter after the
                // space and gives "AP".
                name.contains(" ") -> name.indexOf(" ") + 1
                name.contains("-") -> name.indexOf("-") + 1
                // A single word of two or more characters gives its first two characters, and -1
                // marks that nothing more is appended.
                name.length > 1 -> {
                    initials = "${name[0]}${name[1]}"
                    -1
                }
                else -> return initials
            }
        if (nextPartIndex != -1) {
            initials += name[nextPartIndex]
        }
        return initials
    }

    override fun getLogo(): ImageEntity {
        // getOrThrow fails for an unknown id, and the type check guards the cast to ImageEntity
        // below.
        val entity = mediaEntityRepository.getOrThrow(logoId, false)
        checkEntityType(entity, EntityType.IMAGE)
        return entity as ImageEntity
    }

    override fun getCourses(): List<GolfCourseEntity> = courseIds.map { golfCourseEntityRepository.getOrThrow(it, false) }

    override fun getMembers(): List<UserEntity> = memberIds.map { userEntityRepository.getOrThrow(it, false) }

    override fun getImpressions(): List<MediaEntity> = impressionIds.map { mediaEntityRepository.getOrThrow(it, false) }

    override fun getGolfClubsNearby(): List<GolfClubEntity> = golfClubsNearbyIds.map { golfClubEntityRepository.getOrThrow(it, false) }

    override fun getFolloweeCheckins(): List<UserEntity> = followeeCheckinIds.map { userEntityRepository.getOrThrow(it, false) }

    override fun merge(entity: GolfClubEntity) {
        // Inherited fields are merged first, then the club-specific fields below.
        super.merge(entity)
        name = entity.name
        logoId = entity.logo.id
        reviewsUrl = entity.reviewsUrl
        golfCoursesUrl = entity.golfCoursesUrl
        interviewUrl = entity.interviewUrl
        descriptionUrl = entity.descriptionUrl
        averageRating = entity.averageRating
        address = entity.address
        contactInfo = entity.contactInfo
        locationString = entity.locationString
        geoLocation = entity.geoLocation
        impressionsCount = entity.impressionsCount
        membersCount = entity.membersCount
        reviewsCount = entity.reviewsCount
        // A zero count counts as not sent, so stored 4 and incoming 0 keep 4. As a result, merge
        // can never lower this count back to 0.
        followeeCheckinsCount =
            if (entity.followeeCheckinsCount > 0) {
                entity.followeeCheckinsCount
            } else {
                followeeCheckinsCount
            }
        // A null lastPlayedAt keeps the earlier value instead of clearing it.
        entity.lastPlayedAt?.let { lastPlayedAt = it }

        // An empty incoming list counts as absent, so stored ids survive. The same applies to
        // members, courses, check-ins and nearby clubs below, so a club that truly lost all its
        // entries keeps its old ids.
        entity.impressions.let { sourceImpressions ->
            if (sourceImpressions.isNotEmpty()) {
                val mergedImpressions = sourceImpressions.map { it.id }
                impressionIds = mergedImpressions
            }
        }

        entity.members.let { sourceMembers ->
            if (sourceMembers.isNotEmpty()) {
                val mergedMembers = sourceMembers.map { it.id }
                memberIds = mergedMembers
            }
        }

        entity.courses.let { sourceCourses ->
            if (sourceCourses.isNotEmpty()) {
                val mergedCourses = sourceCourses.map { it.id }
                courseIds = mergedCourses
            }
        }

        entity.followeeCheckins.let { sourceCheckins ->
            if (sourceCheckins.isNotEmpty()) {
                val mergedCheckins = sourceCheckins.map { it.id }
                followeeCheckinIds = mergedCheckins
            }
        }

        entity.golfClubsNearby.let { sourceClubs ->
            if (sourceClubs.isNotEmpty()) {
                val mergedClubs = sourceClubs.map { it.id }
                golfClubsNearbyIds = mergedClubs
            }
        }
        // isFollowed on the entity is nullable, and null leaves the known follow state unchanged.
        entity.isFollowed?.let { followed = it }
    }

    /**
     * Compares this club's id with the current session's actor through the lazily obtained
     * manager.
     */
    override fun isMe(): Boolean = actorManager.get().isMe(id)

    override fun getActorType(): AuthenticatedActorEntity.ActorType = AuthenticatedActorEntity.ActorType.GOLFCLUB

    override fun isBlockable(): Boolean = false

    /**
     * The proxy passes itself, so the manager acts on this cached instance.
     */
    override fun follow() {
        golfClubManager.get().follow(this)
    }

    override fun unfollow() {
        golfClubManager.get().unfollow(this)
    }

    // Unknown (null) while a follow or unfollow request is pending.
    override fun isFollowed(): Boolean? =
            if (golfClubManager.get().isFollowInProgress(id) or golfClubManager.get().isUnfollowInProgress(id)) {
                null
            } else {
                followed
            }

    companion object {
        /**
         * Case-insensitive prefix "gc", "golfclub" or "golf-club", followed by a space.
         */
        private val GC_REGEX = Regex("^(gc|golfclub|golf\\-club) ", RegexOption.IGNORE_CASE)
    }
}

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

/**
 * Scalar fields are copied by value, while related entities are held only as ids. Those ids are
 * resolved through the repositories on every read, so later merges into those repositories show up
 * here.
 */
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

    override var name = entity.name
        private set
    /**
     * Only the id is kept; logo looks the image up again on each access.
     */
    private var logoId = entity.logo.id
    override var reviewsUrl = entity.reviewsUrl
        private set
    override var golfCoursesUrl = entity.golfCoursesUrl
        private set
    override var interviewUrl = entity.interviewUrl
        private set
    override var descriptionUrl = entity.descriptionUrl
        private set
    override var averageRating = entity.averageRating
        private set
    override var address = entity.address
        private set
    override var contactInfo = entity.contactInfo
        private set
    override var locationString = entity.locationString
        private set
    override var geoLocation = entity.geoLocation
        private set
    override var impressionsCount = entity.impressionsCount
        private set
    override var membersCount = entity.membersCount
        private set
    override var reviewsCount = entity.reviewsCount
        private set
    private var impressionIds = entity.impressions.map { it.id }
    private var memberIds = entity.members.map { it.id }
    private var courseIds = entity.courses.map { it.id }
    private var followeeCheckinIds = entity.followeeCheckins.map { it.id }
    override var followeeCheckinsCount = entity.followeeCheckinsCount
        private set
    private var golfClubsNearbyIds = entity.golfClubsNearby.map { it.id }
    override var lastPlayedAt = entity.lastPlayedAt
        private set
    private var followed = entity.isFollowed

    override val displayName: String
        get() = name

    override val profileImage: ImageEntity
        get() = logo

    // Golf club names yield "Gc " plus the letter after the first space,
    // other names the first letter plus the letter after a space or hyphen.
    override val initials: String
        get() {
            // name must not be empty, since its first character is read before any check.
            // Examples: "Green Valley" gives "GV", "St-Leon" gives "SL", "Golf" gives "Go", and
            // "G" gives "G".
            var initials = name[0].toString()
            val nextPartIndex =
                when {
                    name.matches(GC_REGEX) ->
                        if (name.length > name.indexOf(" ") + 1) {
                            initials = "Gc "
                            name.indexOf(" ") + 1
                        } else {
                            return "Gc"
                        }
                    name.contains(" ") -> name.indexOf(" ") + 1
                    name.contains("-") -> name.indexOf("-") + 1
                    // A single-word name takes its first two characters, and no second part is
                    // appended.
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

    override val logo: ImageEntity
        get() {
            val entity = mediaEntityRepository.getOrThrow(logoId, false)
            // Throws when the logo id resolves to a media entity that is not an image.
            checkEntityType(entity = entity, entityType = EntityType.IMAGE)
            return entity as ImageEntity
        }

    override val courses: List<GolfCourseEntity>
        get() = courseIds.map { golfCourseEntityRepository.getOrThrow(it, false) }

    override val members: List<UserEntity>
        get() = memberIds.map { userEntityRepository.getOrThrow(it, false) }

    override val impressions: List<MediaEntity>
        get() = impressionIds.map { mediaEntityRepository.getOrThrow(it, false) }

    override val golfClubsNearby: List<GolfClubEntity>
        get() = golfClubsNearbyIds.map { golfClubEntityRepository.getOrThrow(it, false) }

    override val followeeCheckins: List<UserEntity>
        get() = followeeCheckinIds.map { userEntityRepository.getOrThrow(it, false) }

    override fun merge(entity: GolfClubEntity) {
        // Base actor fields are merged first; everything below belongs to the club alone.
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
        // A zero or negative incoming count keeps the current value, so a payload without check-in
        // data does not reset it.
        followeeCheckinsCount =
            if (entity.followeeCheckinsCount > 0) {
                entity.followeeCheckinsCount
            } else {
                followeeCheckinsCount
            }
        // A null lastPlayedAt keeps the date already held.
        entity.lastPlayedAt?.let { lastPlayedAt = it }

        // Each id list below is replaced only by a non-empty source list. An empty list keeps the
        // ids already held, so merge never clears these lists.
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
        // A null value leaves the stored follow state unchanged.
        entity.isFollowed?.let { followed = it }
    }

    override val isMe: Boolean
        get() = actorManager.get().isMe(id = id)

    override val actorType: AuthenticatedActorEntity.ActorType
        get() = AuthenticatedActorEntity.ActorType.GOLFCLUB

    override val isBlockable: Boolean
        get() = false

    override fun follow() {
        golfClubManager.get().follow(golfClubEntity = this)
    }

    override fun unfollow() {
        golfClubManager.get().unfollow(golfClubEntity = this)
    }

    // Unknown (null) while a follow or unfollow request is pending.
    override val isFollowed: Boolean?
        get() =
            if (golfClubManager.get().isFollowInProgress(id) or golfClubManager.get().isUnfollowInProgress(id)) {
                null
            } else {
                followed
            }

    companion object {
        private val GC_REGEX = Regex("^gc|golfclub|golf\\-club ", RegexOption.IGNORE_CASE)
    }
}

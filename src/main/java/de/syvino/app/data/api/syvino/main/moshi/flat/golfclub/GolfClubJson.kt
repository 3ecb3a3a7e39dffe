/*
 * Holds one golf club as decoded from JSON and turns it into a GolfClub entity stored in a
 * FlatEntityRepositoryImpl. populate first checks the required scalar fields, so a club that fails
 * these checks is never created or registered. It then builds the club from the base data of
 * AuthenticatedActorJson, puts it into the repository, lets the superclass parse its own fields,
 * and fills the rest through one chain of setters. Lists of ids and the logo are resolved through
 * the inherited populate overloads. Any failure is rethrown as a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.golfclub

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.ContactInfoJson
import de.syvino.app.data.api.syvino.main.golfclub.GolfClub
import de.syvino.app.data.api.syvino.main.moshi.GeoLocationJson
import de.syvino.app.data.api.syvino.main.moshi.ensureGte
import de.syvino.app.data.api.syvino.main.moshi.flat.AddressJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.actor.AuthenticatedActorJson
import de.syvino.app.data.entity.ContactInfoEntity
import de.syvino.app.data.entity.SimplePostalAddress
import de.syvino.app.data.entity.golfclub.GolfClubEntity

class GolfClubJson : AuthenticatedActorJson<GolfClubEntity>() {

    /** Golf club name */
    var name: String? = null

    /** address of golf club */
    var address: AddressJson? = null

    /** description url */
    var descriptionUrl: String? = null

    /** golf clubs logo */
    var logo: String? = null

    /** club rating */
    var averageRating: Double? = null

    /** interview url */
    var interviewUrl: String? = null

    /** contacts of golf club */
    var contact: ContactInfoJson? = null

    /** coordinate of golf club */
    var geoLocation: GeoLocationJson? = null

    /** location string */
    var locationString: String? = null

    /** array of golf courses of golfclub */
    var courses: List<String>? = null

    /** count of members */
    var membersCount: Int? = null

    /** array of members */
    var members: List<String>? = null

    /** count of impressions */
    var impressionsCount: Int? = null

    /**Array of golf-club-id, nearby this club */
    var golfClubsNearby: List<String>? = null

    /** array of impressions */
    var impressions: List<String>? = null

    /** golf course url of golf club */
    var golfCoursesUrl: String? = null

    /** reviews url of golf club */
    var reviewsUrl: String? = null

    /** checkins count of followees at place */
    var followeeCheckinsCount: Int? = null

    /** array of followee checkins at place  */
    var followeeCheckins: List<String>? = null

    /**
     * date of last played round
     */
    var lastPlayedAt: String? = null

    /**
     * Returns the value of the setter chain, which is the same GolfClub instance that was put into
     * impl.
     */
    override fun populate(impl: FlatEntityRepositoryImpl, full: Boolean): GolfClub = try {

        // name, logo and reviewsUrl must be present, while the three counts and averageRating are
        // checked by ensureGte with the bounds given as its last two arguments.
        val requiredName = ensureFieldSet("name", name)
        val requiredLogo = ensureFieldSet("logo", logo)
        val requiredAverageRating =
                ensureGte("averageRating", averageRating, 0.0, 0.0)
        // geoLocation is optional despite the variable name, so the club gets a null location when
        // the key is absent.
        val requiredGeoLocation = geoLocation?.populate()
        val requiredMembersCount = ensureGte("membersCount", membersCount, 0, 0)
        val requiredImpressionsCount = ensureGte("impressionsCount", impressionsCount, 0, 0)
        val requiredReviewsUrl = ensureFieldSet("reviewsUrl", reviewsUrl)
        // Unlike the other counts, followeeCheckinsCount passes -1 rather than 0 as the last
        // argument to ensureGte.
        val requiredFolloweeCheckinsCount =
                ensureGte("followeeCheckinsCount", followeeCheckinsCount, 0, -1)

        // we allow to start parsing at this point
        val golfClub = GolfClub(super.populate(full))
        // The club is stored before super.parse and before the ids below are resolved, and the
        // setters then change that stored instance.
        impl.put(golfClub)
        super.parse(impl, golfClub, full)

        golfClub

                .setName(requiredName)
                .setLogo(populate(impl, requiredLogo, full))
                .setAverageRating(requiredAverageRating)
                .setDescriptionUrl(descriptionUrl?.let { Uri.parse(it) })
                .setInterviewUrl(interviewUrl?.let { Uri.parse(it) })
                .setAddress(address?.let {
                    // The address fields are copied one by one without checks, so a partly filled
                    // address object still yields a SimplePostalAddress.
                    SimplePostalAddress(
                            it.street,
                            it.zip,
                            it.city,
                            it.state,
                            it.country
                    )
                })
                .setContactInfo(contact?.let {
                    // Named arguments make sure phone, email and website land in the matching
                    // ContactInfoEntity fields.
                    ContactInfoEntity(
                            phone = it.phone,
                            email = it.email,
                            website = it.website
                    )
                })
                .setGeoLocation(requiredGeoLocation)
                .setLocationString(locationString)
                .setCourses(populate(impl, courses, full))
                .setMembersCount(requiredMembersCount)
                .setMembers(populate(impl, members, full))
                .setImpressionsCount(requiredImpressionsCount)
                .setImpressions(populate(impl, impressions, full))
                .setGolfCoursesUrl(golfCoursesUrl?.let { Uri.parse(it) })
                .setReviewsUrl(Uri.parse(requiredReviewsUrl))
                .setGolfClubsNearby(populate(impl, golfClubsNearby, full))
                .setFolloweeCheckins(populate(impl, followeeCheckins, full))
                .setFolloweeCheckinsCount(requiredFolloweeCheckinsCount)
                .setLastPlayedAt(lastPlayedAt
                        ?.let { org.threeten.bp.Instant.parse(it) })
    } catch (e: Throwable) {
        // Catching Throwable wraps every failure, including a missing required field or a bad
        // lastPlayedAt instant, in one LoadException and keeps the original error as its cause.
        throw LoadException("parsing of GolfClub failed", e)
    }
}

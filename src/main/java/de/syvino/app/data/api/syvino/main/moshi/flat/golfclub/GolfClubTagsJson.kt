/*
 * Holds three optional lists of tag ids for a golf club review: club, course and 19th hole.
 * populate resolves each list into TagEntity arrays on a new GolfClubTags.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.golfclub

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.golfclub.GolfClubTags
import de.syvino.app.data.api.syvino.main.moshi.populate
import de.syvino.app.data.entity.EntityCollection
import de.syvino.app.data.entity.review.ReviewEntity.ReviewEntityTypes.ReviewTags
import de.syvino.app.data.entity.tag.TagEntity

import com.squareup.moshi.Json

class GolfClubTagsJson {

    var club: List<String>? = null

    var course: List<String>? = null

    /**
     * A Kotlin property cannot start with a digit, so the annotation maps the JSON key to this
     * name.
     */
    @Json(name = "19th_hole")
    var nineteenthHole: List<String>? = null

    fun populate(collection: EntityCollection<*>,
                 full: Boolean): ReviewTags = try {
        // A list that is absent leaves the matching field of GolfClubTags at its default.
        GolfClubTags().also { tags ->
            this.club?.let {
                tags.club = populate<TagEntity>(collection, it, full).toTypedArray()
            }
            this.course?.let {
                tags.course = populate<TagEntity>(collection, it, full).toTypedArray()
            }
            this.nineteenthHole?.let {
                tags.nineteenthHole = populate<TagEntity>(collection, it, full).toTypedArray()
            }
        }
    } catch (e: Throwable) {
        // Any failure while resolving a tag is rethrown with its cause kept.
        throw LoadException("parsing of GolfClubTags failed", e)
    }


}

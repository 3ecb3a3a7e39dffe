/*
 * Turns the JSON for a golf course into a GolfCourseEntity. name and type are required and checked
 * before anything is built. The type string is mapped to a CourseType, and the usage terms are
 * converted one by one. The course is built from the base data of FlatBaseObjectEntityJson and put
 * into the repository before its own fields are set.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.golfclub

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.golfclub.GolfCourse
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.golfclub.CourseType
import de.syvino.app.data.entity.golfclub.GolfCourseEntity

/**
 * Moshi Json model for [GolfCourse]
 */
class GolfCourseJson : FlatBaseObjectEntityJson<GolfCourseEntity>() {

    /** Name of golf course */
    var name: String? = null

    /** type of golf course, see [CourseType] */
    var type: String? = null

    /** description of golf course, contains any infos about this course */
    var description: String? = null

    /** usage terms */
    var usageTerms: List<UsageTermsJson>? = null

    override fun populate(impl: FlatEntityRepositoryImpl, full: Boolean): GolfCourseEntity = try {

        val requiredName = ensureFieldSet("name", name)
        val requiredType = ensureFieldSet("type", type)
        // A missing usageTerms key gives an empty list, so the course never receives null terms.
        val requiredUsageTerms =
                usageTerms?.map {
                    it.populate()
                } ?: listOf()

        // An unknown type does not fail parsing. For example "18_hole" gives HOLES_18, while
        // "12_hole" falls through to UNKNOWN.
        val requiredClubType =
                when (requiredType) {
                    "9_hole" -> CourseType.HOLES_9
                    "driving_range" -> CourseType.DRIVING_RANGE
                    "pitch" -> CourseType.PITCH
                    "3_hole" -> CourseType.HOLES_3
                    "6_hole" -> CourseType.HOLES_6
                    "27_hole" -> CourseType.HOLES_27
                    "18_hole" -> CourseType.HOLES_18
                    else -> CourseType.UNKNOWN
                }
        // we allow to start parsing at this point up
        val golfCourse = GolfCourse(super.populate(full))
        // The course is registered before the setters run, and the setters change the stored
        // instance.
        impl.put(golfCourse)

        golfCourse
                .setName(requiredName)
                .setType(requiredClubType)
                .setDescription(description)
                .setUsageTerms(requiredUsageTerms)
    } catch (e: Throwable) {
        throw LoadException("parsing ", e)
    }

}

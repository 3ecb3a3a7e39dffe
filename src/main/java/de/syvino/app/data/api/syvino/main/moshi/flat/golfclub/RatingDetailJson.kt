/*
 * Converts one rating entry with name, label and rating, all of them required, into a
 * RatingDetail.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.golfclub

import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.api.syvino.main.review.RatingDetail
import de.syvino.app.data.entity.review.ReviewEntity.ReviewEntityTypes.ReviewRating

class RatingDetailJson {

    var name: String? = null

    var label: String? = null

    var rating: String? = null

    /**
     * The rating stays a string and is not parsed as a number here.
     */
    fun populate(): ReviewRating {

        val requiredName = ensureFieldSet("name", name)
        val requiredLabel = ensureFieldSet("label", label)
        val requiredRating = ensureFieldSet("rating", rating)

        return RatingDetail()
                .setName(requiredName)
                .setLabel(requiredLabel)
                .setRating(requiredRating)

    }
}

/*
 * Turns one flat review record into a review entity. Required scalar fields are checked first,
 * then the review is created under its base id, stored in the given repository, and filled with
 * author, golf club, tags, ratings, links, comments and likes. Author, golf club, comments and
 * likes arrive as reference strings and are resolved through populate helpers against that
 * repository, with the create flag passed along. Any failure, such as a bad timestamp or URL,
 * surfaces as one LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.golfclub

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.review.Review
import de.syvino.app.data.entity.review.ReviewEntity
import org.threeten.bp.Instant

internal class ReviewJson : FlatBaseObjectEntityJson<ReviewEntity>() {
    var author: String? = null
    var createdAt: String? = null
    var overall: String? = null
    var text: String? = null
    var ratingDetails: List<RatingDetailJson>? = null
    var tags: GolfClubTagsJson? = null
    var golfClub: String? = null //optional
    var reviewsUrl: String? = null
    var sharingUrl: String? = null
    var commentsCount: Int? = null
    var comments: List<String>? = null
    var likesCount: Int? = null
    var likes: List<String>? = null
    var liked: Boolean? = null

    override fun populate(json: FlatEntityRepositoryImpl, create: Boolean): ReviewEntity {
        return try {
            // All required fields are checked before the id is read or anything is stored; text,
            // golfClub, comments and likes are not checked and may be null.
            val author: String = ensureFieldSet("author", author)
            val createdAt: String = ensureFieldSet("createdAt", createdAt)
            val overall: String = ensureFieldSet("overall", overall)
            val ratingDetails: List<RatingDetailJson> =
                ensureFieldSet("ratingDetails", ratingDetails)
            val tagsJson: GolfClubTagsJson = ensureFieldSet("tags", tags)
            val reviewsUrl: String = ensureFieldSet("reviewsUrl", reviewsUrl)
            val sharingUrl: String = ensureFieldSet("sharingUrl", sharingUrl)
            val commentsCount: Int =
                ensureFieldSet("commentsCount", commentsCount)
            val likesCount: Int = ensureFieldSet("likesCount", likesCount)
            val liked: Boolean = ensureFieldSet("liked", liked)

            val id = super.populate(create)
            val review = Review(id).let {
                // The new review is put into the repository before its references are resolved, so
                // it is already stored while the nested populate calls run.
                json.put(it)
                it.setCreatedAt(Instant.parse(createdAt)).setText(text)
                    .setAuthor(populate(json, author, create))
                    .setGolfClub(populateOrNull(json, golfClub, create)).setOverallRating(overall)
                    .setTags(tagsJson.populate(json, create))
            }
            // Rating details are converted in list order; an empty list gives an empty array.
            val reviewRatings = ratingDetails.map { it.populate() }.toTypedArray()
            review.setRatings(reviewRatings).setReviewsUrl(Uri.parse(reviewsUrl))
                .setSharingUrl(Uri.parse(sharingUrl)).setCommentsCount(commentsCount)
                .setComments(populate(json, comments, create)).setLikesCount(likesCount)
                .setLikes(populate(json, likes, create)).setLiked(liked)
        } catch (t: Throwable) {
            throw LoadException("parsing of Review failed", t)
        }
    }
}

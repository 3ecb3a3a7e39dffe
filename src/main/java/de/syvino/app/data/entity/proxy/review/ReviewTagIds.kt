/*
 * Holds a review's three tag groups as id lists and turns them back into tag entities through
 * tagLookup whenever a getter is called.
 */
package de.syvino.app.data.entity.proxy.review

import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.data.entity.tag.TagEntityType

class ReviewTagIds(reviewTags: ReviewEntity.ReviewEntityTypes.ReviewTags,
                   private val tagLookup: TagEntityType) : ReviewEntity.ReviewEntityTypes.ReviewTags {
    /**
     * The ids are copied once at construction, so later changes to the passed reviewTags are not
     * seen. Order is kept, and an empty group yields an empty array.
     */
    private val clubIds = reviewTags.club.map { it.id }
    private val courseIds = reviewTags.course.map { it.id }
    private val nineteenthHoleIds = reviewTags.nineteenthHole.map { it.id }

    // Tags are resolved from the repository on every access, so the current instances are returned
    override fun getClub(): Array<TagEntity> = clubIds.map { tagLookup.getOrThrow(it, false) }.toTypedArray()

    override fun getCourse(): Array<TagEntity> = courseIds.map { tagLookup.getOrThrow(it, false) }.toTypedArray()

    override fun getNineteenthHole(): Array<TagEntity> = nineteenthHoleIds.map { tagLookup.getOrThrow(it, false) }.toTypedArray()
}

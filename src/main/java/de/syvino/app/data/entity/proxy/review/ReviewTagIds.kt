package de.syvino.app.data.entity.proxy.review

import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.data.entity.tag.TagEntityType

/**
 * Holds only tag ids, captured in order at construction, so later changes to the source arrays are
 * not seen. Each getter builds a fresh array.
 */
class ReviewTagIds(reviewTags: ReviewEntity.ReviewEntityTypes.ReviewTags,
                   private val tagLookup: TagEntityType) : ReviewEntity.ReviewEntityTypes.ReviewTags {
    private val clubIds = reviewTags.club.map(TagEntity::id)
    private val courseIds = reviewTags.course.map(TagEntity::id)
    private val nineteenthHoleIds = reviewTags.nineteenthHole.map(TagEntity::id)

    // Tags are resolved from the repository on every access, so the current instances are returned
    override val club: Array<TagEntity>
        get() = clubIds.map { tagLookup.getOrThrow(it, false) }.toTypedArray()

    override val course: Array<TagEntity>
        get() = courseIds.map { tagLookup.getOrThrow(it, false) }.toTypedArray()

    override val nineteenthHole: Array<TagEntity>
        get() = nineteenthHoleIds.map { tagLookup.getOrThrow(it, false) }.toTypedArray()
}

/*
 * Routes lookups and merges to one repository per entity type, taken from the ProxySource when the
 * hub is built. get picks the repository by the id's entity type. Merging one entity casts both
 * the repository and the entity to the concrete classes for that type and calls their merge.
 * Merging a collection does this entity by entity and logs failures instead of stopping, while
 * iteration is not offered.
 */
package de.syvino.app.data.entity.proxy

import de.syvino.app.data.entity.AnyEntityCollection
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityCollection
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.activity.ActivityCategoryEntity
import de.syvino.app.data.entity.activity.ActivityCategoryEntityList
import de.syvino.app.data.entity.activity.ActivityEntity
import de.syvino.app.data.entity.activity.ActivityEntityList
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.comment.CommentEntityList
import de.syvino.app.data.entity.comment.LikeEntity
import de.syvino.app.data.entity.feed.FeedEntryEntity
import de.syvino.app.data.entity.feed.IFeedEntryEntityList
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity
import de.syvino.app.data.entity.feed.PostFeedEntryEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.golfclub.GolfCourseEntity
import de.syvino.app.data.entity.golfclub.GolfCourseEntityList
import de.syvino.app.data.entity.like.LikeEntityRepository
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.MediaEntityRepository
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.media.VideoEntity
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.data.entity.post.PostEntityRepository
import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.entity.review.ReviewEntityType
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.data.entity.tag.TagEntityType
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.entity.user.UserEntityType

class DefaultEntityRepositoryHub(source: ProxySource) : AnyEntityCollection {

    /**
     * Maps EntityType to repository; a type missing from it has no repository, which get answers
     * with null and merge ignores.
     */
    private val repositoriesByType = source.proxiesByType()

    /**
     * usePredecessors is passed through unchanged to the chosen repository.
     */
    override fun get(id: EntityId, usePredecessors: Boolean): Entity? {
        return repositoriesByType[id.entityType]?.get(id, usePredecessors)
    }

    /**
     * Both a missing repository and a missing entity end in this IllegalArgumentException.
     */
    override fun getOrThrow(id: EntityId, usePredecessors: Boolean): Entity {
        return get(id, usePredecessors) ?: throw IllegalArgumentException("no such entry: ${id.stringValue}")
    }

    /**
     * The hub holds no entities of its own, so every call throws UnsupportedOperationException.
     */
    override fun iterator(): MutableIterator<Entity> {
        throw UnsupportedOperationException("not supported")
    }

    @Suppress("UNCHECKED_CAST")
    override fun merge(entity: Entity) {
        // If no repository is mapped for the type, the block does not run and the entity is
        // dropped without any message.
        repositoriesByType[entity.id.entityType]?.let { repository ->
            when (entity.id.entityType) {
                EntityType.USER -> (repository as UserEntityType).merge(entity as UserEntity)
                EntityType.GOLFCLUB -> (repository as GolfClubEntityList).merge(entity as GolfClubEntity)
                EntityType.GOLFCOURSE -> (repository as GolfCourseEntityList).merge(entity as GolfCourseEntity)
                EntityType.POST -> (repository as PostEntityRepository).merge(entity as PostEntity)
                EntityType.REVIEW -> (repository as ReviewEntityType).merge(entity as ReviewEntity)
                EntityType.COMMENT -> (repository as CommentEntityList).merge(entity as CommentEntity)
                EntityType.LIKE -> (repository as LikeEntityRepository).merge(entity as LikeEntity)
                EntityType.MEDIA -> (repository as MediaEntityRepository).merge(entity as MediaEntity)
                // IMAGE and VIDEO, like MEDIA, go to the one MediaEntityRepository; the three
                // feed-entry types likewise share IFeedEntryEntityList.
                EntityType.IMAGE -> (repository as MediaEntityRepository).merge(entity as ImageEntity)
                EntityType.VIDEO -> (repository as MediaEntityRepository).merge(entity as VideoEntity)
                EntityType.FEED_ENTRY -> (repository as IFeedEntryEntityList).merge(entity as FeedEntryEntity)
                EntityType.POST_FEED_ENTRY -> (repository as IFeedEntryEntityList).merge(entity as PostFeedEntryEntity)
                EntityType.FOLLOWER_FEED_ENTRY -> (repository as IFeedEntryEntityList).merge(entity as FollowerFeedEntryEntity)
                EntityType.ACTIVITY_CATEGORY -> (repository as ActivityCategoryEntityList).merge(entity as ActivityCategoryEntity)
                EntityType.ACTIVITY -> (repository as ActivityEntityList).merge(entity as ActivityEntity)
                EntityType.TAG -> (repository as TagEntityType).merge(entity as TagEntity)
                else -> throw IllegalArgumentException("illegal Entity type: " + entity.id.entityType)
            }
        }
    }

    override fun merge(collection: EntityCollection<out Entity>) {
        collection.forEach {
            // Catching Throwable per entity means one bad entity, such as one hitting a
            // ClassCastException or the else branch, is logged with its id while the rest are
            // still merged.
            try {
                merge(it)
            } catch (t: Throwable) {
                timber.log.Timber.w(t, "merging of Entity failed: ${it.id}")
            }
        }
    }
}

/*
 * Declares a feed backend that reports loading state and starts first or further page loads per
 * feed type, each returning a Cancellable to stop it. FeedType picks the feed: two fixed ones, and
 * club, course and user feeds keyed by an EntityId.
 */
package de.syvino.app.feed.type

import de.syvino.app.common.Cancellable
import de.syvino.app.data.entity.EntityId

interface FeedSource {
    sealed class FeedType {
        object DefaultFeed : FeedType()
        object PopularFeed : FeedType()

        class GolfClubFeed(val entityId: EntityId) : FeedType() {
            /**
             * Value equality on entityId; the exact class check keeps a GolfClubFeed and a
             * CourseFeed with the same id unequal, and hashCode matches so instances work as map
             * keys.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as GolfClubFeed

                return entityId == other.entityId
            }

            override fun hashCode(): Int = entityId.hashCode()
        }

        class CourseFeed(val entityId: EntityId) : FeedType() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as CourseFeed

                return entityId == other.entityId
            }

            override fun hashCode(): Int = entityId.hashCode()
        }

        class UserFeed(val entityId: EntityId) : FeedType() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UserFeed

                return entityId == other.entityId
            }

            override fun hashCode(): Int = entityId.hashCode()
        }
    }

    fun isLoading(type: FeedType): Boolean
    fun loadNextPage(type: FeedType): Cancellable
    fun reloadFeed(type: FeedType): Cancellable
}

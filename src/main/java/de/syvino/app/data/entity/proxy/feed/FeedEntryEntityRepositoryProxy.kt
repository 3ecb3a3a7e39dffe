/*
 * Keeps one proxy per feed-entry id for plain, post and follower feed entries, and folds incoming
 * entities into those proxies. merge looks the id up in the inherited entities map. The first time
 * an id is seen, createProxy builds a proxy through the factory. merge then dispatches on the type
 * stored in the id to that proxy's typed merge. Both methods throw IllegalArgumentException for
 * any other entity type.
 */
package de.syvino.app.data.entity.proxy.feed

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.feed.FeedEntryEntity
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity
import de.syvino.app.data.entity.feed.IFeedEntryEntity
import de.syvino.app.data.entity.feed.IFeedEntryEntityList
import de.syvino.app.data.entity.feed.PostFeedEntryEntity
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class FeedEntryEntityRepositoryProxy :
    BaseEntityRepository<IFeedEntryEntity>(
        EntityType.FEED_ENTRY,
        EntityType.POST_FEED_ENTRY,
        EntityType.FOLLOWER_FEED_ENTRY,
    ),
    IFeedEntryEntityList {

    override fun merge(entity: IFeedEntryEntity) {
        // A null result from getOrPut ends the merge without updating any proxy.
        val entityProxy = entities.getOrPut(entity.id) { createProxy(entity = entity) } ?: return
        // The proxy and the incoming entity are both cast by the id's type, so an entity whose
        // class disagrees with its id type fails with ClassCastException.
        when (entity.id.entityType) {
            EntityType.FEED_ENTRY -> (entityProxy as FeedEntryEntityProxy).merge(entity as FeedEntryEntity)
            EntityType.POST_FEED_ENTRY -> (entityProxy as PostFeedEntryEntityProxy).merge(entity as PostFeedEntryEntity)
            EntityType.FOLLOWER_FEED_ENTRY -> (entityProxy as FollowerFeedEntryEntityProxy).merge(entity as FollowerFeedEntryEntity)
            else -> throw IllegalArgumentException("illegal Entity type: ${entity.id.entityType}")
        }
    }

    /**
     * Picks the factory method by the same id type that merge switches on, so each stored proxy
     * has the class that merge later casts it to.
     */
    private fun createProxy(entity: IFeedEntryEntity): IFeedEntryEntity {
        return when (entity.id.entityType) {
            EntityType.FEED_ENTRY -> entityProxyFactory.proxyFeedEntry(entity as FeedEntryEntity)
            EntityType.POST_FEED_ENTRY -> entityProxyFactory.proxyPostFeedEntry(entity as PostFeedEntryEntity)
            EntityType.FOLLOWER_FEED_ENTRY -> entityProxyFactory.proxyFollowerFeedEntry(entity as FollowerFeedEntryEntity)
            else ->
                throw IllegalArgumentException("illegal Entity type: ${entity.id.entityType}")
        }
    }
}

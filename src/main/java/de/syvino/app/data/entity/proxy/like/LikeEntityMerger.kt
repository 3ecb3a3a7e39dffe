/*
 * Merges each incoming like into the proxy kept under its id in the inherited entities map;
 * findProxy asks the factory for a new LikeEntityProxy when getOrPut needs a value.
 */
package de.syvino.app.data.entity.proxy.like

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.comment.LikeEntity
import de.syvino.app.data.entity.like.LikeEntityRepository
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class LikeEntityMerger : BaseEntityRepository<LikeEntity>(EntityType.LIKE), LikeEntityRepository {
    private fun findProxy(entity: LikeEntity): LikeEntityProxy {
        return entityProxyFactory.proxyLike(entity)
    }

    override fun merge(entity: LikeEntity) {
        // The cast assumes every value stored for a like id is a LikeEntityProxy.
        entities.getOrPut(entity.id) { findProxy(entity) }?.let { (it as LikeEntityProxy).merge(entity) }
    }

}

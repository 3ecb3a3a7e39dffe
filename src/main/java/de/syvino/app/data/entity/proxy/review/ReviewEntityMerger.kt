/*
 * Merges incoming reviews into per-id proxies held in the inherited entities map. findProxy
 * supplies a new ReviewEntityProxy from the factory when getOrPut needs one, and the stored value
 * is cast back before merging.
 */
package de.syvino.app.data.entity.proxy.review

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.entity.review.ReviewEntityType
import de.syvino.app.util.getOrPut

class ReviewEntityMerger : BaseEntityRepository<ReviewEntity>(EntityType.REVIEW), ReviewEntityType {

    private fun findProxy(entity: ReviewEntity): ReviewEntityProxy {
        return entityProxyFactory.proxyReview(entity)
    }

    override fun merge(entity: ReviewEntity) {
        entities.getOrPut(entity.id) { findProxy(entity) }?.let { (it as ReviewEntityProxy).merge(entity) }
    }
}

/*
 * Stores comments as proxies in the inherited id-keyed store, built by the shared proxy factory;
 * merging data for a known id updates the existing proxy rather than replacing it.
 */
package de.syvino.app.data.entity.proxy.comment

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.comment.CommentEntityList
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class CommentProxyRepository :
    BaseEntityRepository<CommentEntity>(EntityType.COMMENT),
    CommentEntityList {

    private fun createProxy(entity: CommentEntity): CommentEntityProxy =
        entityProxyFactory.proxyComment(entity)

    // Creates the proxy on first sight and merges the new data into it.
    override fun merge(entity: CommentEntity) {
        // The cast assumes every stored value is a comment proxy.
        entities.getOrPut(entity.id) { createProxy(entity) }
            ?.let { (it as CommentEntityProxy).merge(entity) }
    }
}

/*
 * Merges incoming posts into the proxy stored under each post's id; findProxy asks the inherited
 * factory for a new PostEntityProxy when getOrPut needs a value.
 */
package de.syvino.app.data.entity.proxy.post

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.data.entity.post.PostEntityRepository
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class PostEntityMerger : BaseEntityRepository<PostEntity>(EntityType.POST), PostEntityRepository {
    private fun findProxy(entity: PostEntity): PostEntityProxy {
        return entityProxyFactory.proxyPost(entity)
    }

    override fun merge(entity: PostEntity) {
        entities.getOrPut(entity.id) { findProxy(entity) }?.let { (it as PostEntityProxy).merge(entity) }
    }
}

/*
 * Merges incoming tags into the proxy held under each tag's id, creating a TagEntityProxy through
 * the inherited factory when getOrPut needs a value. It implements TagEntityType, the lookup type
 * that ReviewTagIds resolves tags through.
 */
package de.syvino.app.data.entity.proxy.tag

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.data.entity.tag.TagEntityType
import de.syvino.app.util.getOrPut

class TagEntityMerger : BaseEntityRepository<TagEntity>(EntityType.TAG), TagEntityType {

    private fun findProxy(entity: TagEntity): TagEntityProxy {
        return entityProxyFactory.proxyTag(entity)
    }

    override fun merge(entity: TagEntity) {
        entities.getOrPut(entity.id) { findProxy(entity) }?.let { (it as TagEntityProxy).merge(entity) }
    }
}

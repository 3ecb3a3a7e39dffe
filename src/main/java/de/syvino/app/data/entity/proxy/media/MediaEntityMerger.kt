/*
 * Merges incoming images and videos into proxies stored by id, so one merger serves both entity
 * types given to the base class. When getOrPut needs a value, findProxyByType builds a proxy from
 * the id's entity type. merge then applies the shared media merge and afterwards the image- or
 * video-specific merge to the same proxy.
 */
package de.syvino.app.data.entity.proxy.media

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.media.MediaEntityRepository
import de.syvino.app.data.entity.media.VideoEntity
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class MediaEntityMerger : BaseEntityRepository<MediaEntity>(EntityType.IMAGE, EntityType.VIDEO), MediaEntityRepository {
    private fun findProxyByType(entity: MediaEntity): MediaEntity {
        // Dispatch follows the type recorded in the id rather than the runtime class, so an id
        // typed IMAGE must carry an ImageEntity or the cast fails.
        return when (entity.id.entityType) {
            EntityType.IMAGE -> entityProxyFactory.proxyImage(entity as ImageEntity)
            EntityType.VIDEO -> entityProxyFactory.proxyVideo(entity as VideoEntity)
            else -> throw IllegalArgumentException("illegal Entity type: ${entity.id.entityType}")
        }
    }

    override fun merge(entity: MediaEntity) {
        entities.getOrPut(entity.id) { findProxyByType(entity) }?.also { proxy ->
            (proxy as MediaEntityProxy<MediaEntity>).merge(entity)
            // Any other type throws here, after the shared merge has already run.
            when (entity.id.entityType) {
                EntityType.IMAGE -> (proxy as ImageEntityProxy).merge(entity as ImageEntity)
                EntityType.VIDEO -> (proxy as VideoEntityProxy).merge(entity as VideoEntity)
                else -> throw IllegalArgumentException("illegal Entity type: ${entity.id.entityType}")
            }
        }
    }

}

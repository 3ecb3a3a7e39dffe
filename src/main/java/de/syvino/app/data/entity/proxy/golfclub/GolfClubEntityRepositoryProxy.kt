/*
 * Stores one golf club proxy per id in the inherited entities map and merges each incoming entity
 * into it. The factory creates the proxy the first time an id appears. The cast in merge assumes
 * that every entry stored under these ids is a golf club proxy.
 */
package de.syvino.app.data.entity.proxy.golfclub

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class GolfClubEntityRepositoryProxy :
    BaseEntityRepository<GolfClubEntity>(EntityType.GOLFCLUB),
    GolfClubEntityList {

    override fun merge(entity: GolfClubEntity) {
        // A null from getOrPut ends the merge without updating any proxy.
        val entityProxy = entities.getOrPut(entity.id) { createProxy(entity = entity) } ?: return
        (entityProxy as GolfClubEntityProxy).merge(entity)
    }

    /**
     * Every new proxy comes from the factory, which supplies the proxy's dependencies.
     */
    private fun createProxy(entity: GolfClubEntity): GolfClubEntityProxy {
        return entityProxyFactory.proxyGolfClub(entity)
    }
}

/*
 * Stores one golf course proxy per id in the inherited entities map and merges each incoming golf
 * course into it. When an id is new, the factory builds the proxy. The cast in merge relies on
 * every entry under these ids being a golf course proxy.
 */
package de.syvino.app.data.entity.proxy.golfclub

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.golfclub.GolfCourseEntity
import de.syvino.app.data.entity.golfclub.GolfCourseEntityList
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class GolfCourseEntityRepositoryProxy :
    BaseEntityRepository<GolfCourseEntity>(EntityType.GOLFCOURSE),
    GolfCourseEntityList {

    override fun merge(entity: GolfCourseEntity) {
        // A null from getOrPut ends the merge without updating any proxy.
        val entityProxy = entities.getOrPut(entity.id) { createProxy(entity = entity) } ?: return
        (entityProxy as GolfCourseEntityProxy).merge(entity)
    }

    /**
     * Creation goes through the factory, so the repository never builds a proxy class itself.
     */
    private fun createProxy(entity: GolfCourseEntity): GolfCourseEntityProxy {
        return entityProxyFactory.proxyGolfCourse(entity)
    }
}

/*
 * Stores activities as proxies in the inherited id-keyed store, built by the shared proxy factory;
 * merging data for a known id updates the existing proxy rather than replacing it.
 */
package de.syvino.app.data.entity.proxy.activity

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.activity.ActivityEntity
import de.syvino.app.data.entity.activity.ActivityEntityList
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class ActivityProxyRepository :
    BaseEntityRepository<ActivityEntity>(EntityType.ACTIVITY),
    ActivityEntityList {

    private fun createProxy(entity: ActivityEntity): ActivityEntityProxy =
        entityProxyFactory.proxyActivity(entity)

    // Creates the proxy on first sight and merges the new data into it.
    override fun merge(entity: ActivityEntity) {
        // A new proxy is merged with its own source entity.
        entities.getOrPut(entity.id) { createProxy(entity) }
            ?.let { (it as ActivityEntityProxy).merge(entity) }
    }
}

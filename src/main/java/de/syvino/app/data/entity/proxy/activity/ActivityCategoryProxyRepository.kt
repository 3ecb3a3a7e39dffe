/*
 * Stores activity categories as proxies in the inherited id-keyed store, built by the shared proxy
 * factory; merging data for a known id updates the existing proxy rather than replacing it.
 */
package de.syvino.app.data.entity.proxy.activity

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.activity.ActivityCategoryEntity
import de.syvino.app.data.entity.activity.ActivityCategoryEntityList
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.util.getOrPut

class ActivityCategoryProxyRepository :
    BaseEntityRepository<ActivityCategoryEntity>(EntityType.ACTIVITY_CATEGORY),
    ActivityCategoryEntityList {

    private fun createProxy(entity: ActivityCategoryEntity): ActivityCategoryEntityProxy =
        entityProxyFactory.proxyActivityCategory(entity)

    // Creates the proxy on first sight and merges the new data into it.
    override fun merge(entity: ActivityCategoryEntity) {
        // A new proxy is merged with the entity it was just built from.
        entities.getOrPut(entity.id) { createProxy(entity) }
            ?.let { (it as ActivityCategoryEntityProxy).merge(entity) }
    }
}

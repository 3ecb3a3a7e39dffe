/*
 * Keeps one UserEntityProxy per user id: merge creates it through entityProxyFactory the first
 * time an id appears, then merges the incoming entity into the proxy the map holds.
 */
package de.syvino.app.data.entity.proxy.user

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.proxy.BaseEntityRepository
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.entity.user.UserEntityType
import de.syvino.app.util.getOrPut

class UserEntityProxyRepository(): BaseEntityRepository<UserEntity>(EntityType.USER), UserEntityType {

    override fun merge(entity: UserEntity) {
        entities.getOrPut(entity.id) { wrapEntity(entity) }?.let {
            (it as UserEntityProxy).merge(entity)
        }
    }

    private fun wrapEntity(entity: UserEntity): UserEntityProxy {
        return entityProxyFactory.proxyUser(entity)
    }
}

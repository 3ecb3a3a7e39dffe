/*
 * Turns a flat anonymous-user record into an AnonymousUser, requiring privateId, storing the user
 * in the repository and then setting its private id; any failure becomes a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.user

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.user.AnonymousUser
import de.syvino.app.data.entity.user.AnonymousUserEntity

internal class AnonymousUserJson : FlatBaseObjectEntityJson<AnonymousUserEntity>() {

    var privateId: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, loadRefs: Boolean): AnonymousUser =
        try {
            val privateId = ensureFieldSet("privateId", privateId)
            // The user is stored in impl before setPrivateId, and the setter's return value is the
            // method's result.
            AnonymousUser(super.populate(loadRefs)).also(impl::put).setPrivateId(privateId)
        } catch (e: Throwable) {
            throw LoadException("parsing of AnonymousUser failed", e)
        }
}

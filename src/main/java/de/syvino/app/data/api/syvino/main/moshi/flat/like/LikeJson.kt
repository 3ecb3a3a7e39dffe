/*
 * Builds a like entity from a flat record. The initiator reference and creation time are required.
 * The like is stored in the given repository under its base id, and then the initiator is resolved
 * through that repository.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.like

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.like.Like
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.comment.LikeEntity
import org.threeten.bp.Instant

internal class LikeJson : FlatBaseObjectEntityJson<LikeEntity>() {
    var createdAt: String? = null
    var initiator: String? = null

    override fun populate(json: FlatEntityRepositoryImpl, create: Boolean): LikeEntity? {
        return try {
            val initiator: String = ensureFieldSet("initiator", initiator)
            val createdAt: String = ensureFieldSet("createdAt", createdAt)
            val id = super.populate(create)
            Like(id).let {
                json.put(it)
                // Instant.parse accepts only the ISO-8601 instant form ending in Z; any other text
                // throws and is reported as a LoadException.
                it.setCreatedAt(Instant.parse(createdAt)).setInitiator(populate(json, initiator, create))
            }
        } catch (t: Throwable) {
            throw LoadException("parsing of Like failed", t)
        }
    }
}

package de.syvino.app.data.api.syvino.main.moshi.flat.awgc

import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityId

/**
 * The id depends only on isForPrice, so every tournament with the same flag shares one id.
 */
class AWGCTournament(

    var isForPrice: Boolean? = null

): Entity {

    override val id: EntityId
        get() = EntityId.of(
            ensureFieldSet("id", if (isForPrice == true) "awgc:price" else "awgc:awgc"),
            false
        )

    override val lastUpdated: Long
        get() = 0L

    var city: String? = null

    var distance: Double? = null

    var name: String? = null

    var imageUrl: String? = null

    var sharingUrl: String? = null

    var startDate: String? = null

}

/*
 * Holds one tournament's nullable fields as parsed, with an id that depends only on isForPrice.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.awgc

import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityId

class AWGCTournament(

    var isForPrice: Boolean? = null

): Entity {

    /**
     * Every tournament with the same isForPrice value, null counting as false, gets the same id.
     */
    override fun getId(): EntityId = EntityId.of(
            ensureFieldSet("id", if (isForPrice == true) "awgc:price" else "awgc:awgc"),
            false
        )

    override fun getLastUpdated(): Long = 0L

    var city: String? = null

    var distance: Double? = null

    var name: String? = null

    var imageUrl: String? = null

    var sharingUrl: String? = null

    var startDate: String? = null

}

package de.syvino.app.data.api.syvino.main.golfclub

import de.syvino.app.common.Price
import de.syvino.app.data.entity.golfclub.OpeningStatus

/**
 * The API definition.
 */
data class UsageTerms(
    val name: String?,
    val price: Price?,
    val qualification: String?,
    val guestPolicy: OpeningStatus?,
)

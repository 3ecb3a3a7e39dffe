/*
 * Converts a parsed usage-terms record into a UsageTerms value, requiring only the name and
 * wrapping any failure in a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.golfclub

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.golfclub.UsageTerms
import de.syvino.app.data.api.syvino.main.moshi.PriceJson
import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.entity.golfclub.OpeningStatus

class UsageTermsJson {
    var name: String? = null
    var price: PriceJson? = null
    var guestPolicy: String? = null
    var qualification: String? = null

    @Throws(LoadException::class)
    fun populate(): UsageTerms {
        return try {
            val name: String = ensureFieldSet("name", name)
            // Price is optional, and a null price stays null.
            val price = price?.populate()
            // Matching is exact and case-sensitive: "open" gives OPEN and "closed" gives CLOSED,
            // while null, "Open" or any other value gives UNSPECIFIED rather than failing.
            val guestPolicy = when (guestPolicy) {
                "open" -> OpeningStatus.OPEN
                "closed" -> OpeningStatus.CLOSED
                else -> OpeningStatus.UNSPECIFIED
            }
            UsageTerms(name, price, qualification, guestPolicy)
        } catch (t: Throwable) {
            throw LoadException("parsing of UsageTerms failed", t)
        }
    }
}

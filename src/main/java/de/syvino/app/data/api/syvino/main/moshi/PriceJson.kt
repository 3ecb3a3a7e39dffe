/*
 * Builds a Price from nullable JSON fields. The currency must be set, and the amount must be
 * strictly above zero, so 0.0 is rejected. Every failure, including one from currency conversion,
 * becomes a LoadException that keeps the cause.
 */
package de.syvino.app.data.api.syvino.main.moshi

import de.syvino.app.common.LoadException
import de.syvino.app.common.Price

class PriceJson {
    var amount: Double? = null
    var currency: CurrencyJson? = null

    fun populate(): Price {
        return try {
            val currency = ensureFieldSet("currency", currency)
            val amount = ensureGt("amount", amount, 0.0)
            Price(amount, currency.populate())
        } catch (e: Throwable) {
            throw LoadException("parsing of Price failed", e)
        }
    }
}

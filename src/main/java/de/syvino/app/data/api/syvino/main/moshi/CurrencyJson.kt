/*
 * Holds the currency fields bound from JSON and turns them into a GpCurrency through populate.
 * Only code is required there, while symbol and name may stay null.
 */
package de.syvino.app.data.api.syvino.main.moshi

import de.syvino.app.common.GpCurrency
import de.syvino.app.common.LoadException

class CurrencyJson {
    @Suppress("unused")
    var code: String? = null

    @Suppress("unused")
    var symbol: String? = null

    @Suppress("unused")
    var name: String? = null

    /**
     * @throws LoadException
     */
    @Throws(
        LoadException::class,
    )
    fun populate(): GpCurrency {
        try {
            // A missing code, or any other error while building, is rethrown as a LoadException
            // with the original as its cause.
            val code: String = ensureFieldSet("code", this.code)

            return GpCurrency(code, this.symbol, this.name)
        } catch (thr: Throwable) {
            throw LoadException("parsing of Currency failed", thr)
        }
    }
}

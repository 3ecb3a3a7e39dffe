/*
 * Helpers that JSON model classes use to turn nullable parsed fields into required values and to
 * resolve entity ids against an EntityCollection. The validators fall back to an optional default
 * and otherwise throw LoadException. The lookup helpers differ in whether a failing id throws,
 * yields null or is skipped.
 */
package de.syvino.app.data.api.syvino.main.moshi

import de.syvino.app.common.LoadException
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityCollection
import de.syvino.app.data.entity.EntityId
import timber.log.Timber

/**
 * Preference goes to the value, then to the fallback. For example, ensureFieldSet("x", null, 5)
 * returns 5, and with both null it throws.
 */
internal fun <T : Any> ensureFieldSet(name: String, value: T?, fallback: T? = null): T {
    return value ?: fallback ?: throw LoadException("field not set: $name")
}

/**
 * An invalid value is treated like a missing one. For example, ensureGt("n", 0, 0, 1) returns the
 * fallback 1, because 0 > 0 is false.
 */
internal fun <T : Any> ensureValue(name: String, value: T?, isValid: (v: T) -> Boolean, fallback: T?): T {
    if (value != null && isValid(value)) return value
    return fallback ?: throw LoadException("field not set or invalid: $name")
}

internal fun ensureGt(name: String, value: Int?, min: Int, fallback: Int? = null) = ensureValue<Int>(name, value, { it > min }, fallback)
internal fun ensureGte(name: String, value: Int?, min: Int, fallback: Int? = null) = ensureValue<Int>(name, value, { it >= min }, fallback)

internal fun ensureGt(name: String, value: Double?, min: Double, fallback: Double? = null) = ensureValue<Double>(name, value, { it > min }, fallback)
internal fun ensureGte(name: String, value: Double?, min: Double, fallback: Double? = null) = ensureValue<Double>(name, value, { it >= min }, fallback)

/**
 * The id string is parsed with the same isNewApi flag that is used for the lookup. Parse and
 * lookup errors propagate to the caller.
 */
internal fun <T : Entity> populate(collection: EntityCollection<*>, id: String, isNewApi: Boolean): T =
    collection.getOrThrow(EntityId.parse(id, isNewApi), isNewApi as Boolean) as T

/**
 * A null id, or any exception from parsing or lookup, yields null.
 */
internal fun <T : Entity> populateOrNull(collection: EntityCollection<*>, id: String?, isNewApi: Boolean): T? {
    if (id == null) return null
    return try {
        populate(collection, id, isNewApi)
    } catch (e: Throwable) {
        null
    }
}

/**
 * With ignoreErrors false, the first bad id throws. By default each failing id is logged and
 * skipped, and the rest keep their order. A null list gives an empty list in both modes.
 */
internal fun <T : Entity> populate(collection: EntityCollection<*>, ids: List<String>?, isNewApi: Boolean, ignoreErrors: Boolean = true): List<T> {
    return when {
        !ignoreErrors -> ids?.map { populate<T>(collection, it, isNewApi) } ?: emptyList()
        else -> ArrayList<T>().apply {
            for (id in ids ?: emptyList()) {
                try {
                    this += populate<T>(collection, id, isNewApi)
                } catch (e: Throwable) {
                    Timber.w(e)
                }
            }
        }
    }
}

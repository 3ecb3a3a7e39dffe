/*
 * Gives the flat entity JSON classes protected shortcuts to the package-level populate helpers.
 * Each shortcut forwards its arguments unchanged. Each method declares its own type parameter T,
 * which shadows the class's T, so the caller picks the entity type per call.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat

import de.syvino.app.data.api.syvino.main.moshi.BaseObjectEntityJson
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityCollection

/** Equivalent to [BaseObjectEntityJson] for the [FlatResponseJson]. */
abstract class FlatBaseObjectEntityJson<T : Entity> : BaseObjectEntityJson(), FlatEntityJson<T> {

	/**
	 * The call must use the full package name, because an unqualified populate here would resolve
	 * to this member and call itself.
	 */
	protected fun <T : Entity> populate(into: EntityCollection<*>, id: String, ofPublicApi: Boolean): T =
		de.syvino.app.data.api.syvino.main.moshi.populate(into, id, ofPublicApi)
	protected fun <T : Entity> populateOrNull(into: EntityCollection<*>, id: String?, ofPublicApi: Boolean): T? =
		de.syvino.app.data.api.syvino.main.moshi.populateOrNull(into, id, ofPublicApi)
	/**
	 * allowNull defaults to true.
	 */
	protected fun <T : Entity> populate(into: EntityCollection<*>, ids: List<String>?, ofPublicApi: Boolean,
	                                    allowNull: Boolean = true): List<T> =
		de.syvino.app.data.api.syvino.main.moshi.populate(into, ids, ofPublicApi, allowNull)
}

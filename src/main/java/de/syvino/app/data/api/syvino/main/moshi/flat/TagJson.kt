/*
 * Holds the JSON fields of a tag and turns them into a Tag. Name, label and types must be present,
 * and each type name is mapped to a TagType. The base fields are populated, the tag is stored in
 * the repository, and then the setters are applied. Any failure is rethrown as a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.tag.Tag
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.data.entity.tag.TagType

internal class TagJson : FlatBaseObjectEntityJson<TagEntity>() {

	var name: String? = null
	var label: String? = null
	var types: List<String>? = null
	var iconUrl: String? = null

	override fun populate(impl: FlatEntityRepositoryImpl, isNewApi: Boolean): Tag {
		return try {

			val name = ensureFieldSet("name", name)
			val label = ensureFieldSet("label", label)
			// A single unrecognized type name fails the whole tag rather than being dropped.
			val types = ensureFieldSet("types", types).map {
				when (it) {
					TagType.CLUB.typeName -> TagType.CLUB
					TagType.COURSE.typeName -> TagType.COURSE
					TagType.NINETEENTH_HOLE.typeName -> TagType.NINETEENTH_HOLE
					else -> throw LoadException("illegal TagType: $it")
				}
			}

			// The tag goes into impl right after the base fields are populated, before the setters
			// run; a missing iconUrl stays null instead of being parsed.
			Tag(super.populate(isNewApi))
					.also { impl.put(it) }
					.setName(name)
					.setLabel(label)
					.setIconUrl(iconUrl?.let { Uri.parse(it) })
					.setTypes(types)

		} catch (e: Throwable) {
			// Catching Throwable also re-wraps LoadExceptions from the field checks, so the
			// original error becomes the cause.
			throw LoadException("parsing of Tag failed", e)
		}
	}
}

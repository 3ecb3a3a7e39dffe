/*
 * Moshi adapter factory that matches StructuredResponse<X> types and reads such a response in two
 * passes. First, the whole body is read as FlatResponseJson. Its entity map is wrapped in a
 * FlatEntityRepositoryImpl, and its structure part is then re-read as StructuredResult<X> through
 * a separate adapter. The private populate walks the resulting data structure and swaps entity id
 * strings for entities resolved from that repository, recursing into buckets. The isNewApi flag is
 * passed unchanged to every population call, and writing JSON always throws.
 */
package de.syvino.app.data.api.syvino.main.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.BucketData
import de.syvino.app.data.api.syvino.main.DataStructure
import de.syvino.app.data.api.syvino.main.ListData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.api.syvino.main.SingleData
import de.syvino.app.data.api.syvino.main.StructuredResult
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatResponseJson
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityCollection
import de.syvino.app.data.entity.EntityType.Companion as EntityTypeLookup
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Creates a [StructuredResponse] using a grand JSON API response that uses [FlatResponseJson] as an intermediate. */
internal class StructuredResponseAdapterFactory(
	private val isNewApi: Boolean
) : JsonAdapter.Factory {

	override fun create(
		type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi
	): JsonAdapter<*>? {

		val tag = StructuredResponseAdapterFactory::class.java.simpleName
		Timber.d("$tag.create(${Types.getRawType(type).name})")

		// Check: Type is a "StructuredResponse<parameterType>" (parameterType not relevant here)?

		if (Types.getRawType(type) != StructuredResponse::class.java) return null
		// Once the raw type has matched, a StructuredResponse that is not parameterized makes this
		// cast throw ClassCastException instead of returning null.
		type as ParameterizedType
		if (type.actualTypeArguments.size != 1) return null
		// The single type argument X is what the structure adapter below is built for, as
		// StructuredResult<X>.
		val paramType = type.actualTypeArguments.single()
		Timber.d("  > MATCH (paramType = %s)", Types.getRawType(paramType).name)
		return StructuredResponseAdapter(moshi, paramType, isNewApi)
	}

	private class StructuredResponseAdapter(
		moshi: Moshi, type: Type, private val isNewApi: Boolean
	) : JsonAdapter<StructuredResponse<DataStructure>>() {

		/**
		 * Both delegate adapters are looked up once per adapter instance and reused on every
		 * fromJson call.
		 */
		private val flatResponseAdapter = moshi.adapter(FlatResponseJson::class.java)
		private val structuredResultAdapter: JsonAdapter<StructuredResult<DataStructure>> = moshi.adapter(
			Types.newParameterizedType(StructuredResult::class.java, type)
		)

		override fun fromJson(reader: JsonReader): StructuredResponse<DataStructure> {
			// A literal JSON null body fails here with a NullPointerException.
			val flatResponse = flatResponseAdapter.fromJson(reader)!!
			// The repository is built before the structure is parsed, so every id that populate
			// meets can be resolved against it.
			val flatRepo = FlatEntityRepositoryImpl(ensureFieldSet("entities", flatResponse.entities))
			// The structure is kept as a raw JSON value and parsed with its own adapter.
			val structuredResultRaw = ensureFieldSet("structure", flatResponse.objects)
			// fromJsonValue converts the already-read value tree, so the reader is not touched
			// again.
			val structuredResult = structuredResultAdapter.fromJsonValue(structuredResultRaw)!!
			val result = structuredResult.result ?: throw LoadException("result is null")
			val resultWithPopulatedEntities = populate(result, flatRepo, isNewApi)
			// The same repository is returned beside the result, so callers can resolve entities
			// that the structure does not reference directly.
			return StructuredResponse(flatRepo, StructuredResult(resultWithPopulatedEntities))
		}

		override fun toJson(writer: JsonWriter, value: StructuredResponse<DataStructure>?) {
			throw UnsupportedOperationException("serialization of StructuredResponse not implemented")
		}

		/** Dispatch into [populate] function for given [DataStructure] (as strict as `when()` can) to
		 * use actual generic type in called functions. */
		@Suppress("UNCHECKED_CAST")
		private fun <T : DataStructure> populate(
			dataStructure: T, flatRepo: EntityCollection<*>, isNewApi: Boolean
		): T {

			// Single, paged and list data are repopulated only when their content type is a known
			// entity type name or CONTENT_TYPE_ANY; otherwise the instance is returned unchanged.
			// Example: SingleData whose content type is known and whose data is the string "42"
			// becomes a new SingleData holding the entity with id 42.
			return when (dataStructure) {

				is SingleData<*> -> {
					if (EntityTypeLookup.isKnownTypeName(dataStructure.contentType)
							|| dataStructure.contentType == DataStructureJson.CONTENT_TYPE_ANY) {

						val data = dataStructure.data
						if (data is String) {
							SingleData(dataStructure.contentType, populate<Entity>(flatRepo, data, isNewApi), isNewApi) as T
						} else {
							// Data that is not a String, such as an already resolved object, is
							// left as it is.
							dataStructure
						}
					} else {
						dataStructure
					}
				}

				is PagedData<*> -> {
					if (EntityTypeLookup.isKnownTypeName(dataStructure.contentType)
						|| dataStructure.contentType == DataStructureJson.CONTENT_TYPE_ANY) {

						// Each element is turned into its id via toString, and next, url and label
						// are copied into the new instance.
						PagedData(dataStructure.contentType,
							populate<Entity>(flatRepo, dataStructure.data.map { it.toString() }, isNewApi),
							dataStructure.next, dataStructure.url, dataStructure.label, isNewApi) as T
					} else {
						dataStructure
					}

				}

				is ListData<*> -> {
					if (EntityTypeLookup.isKnownTypeName(dataStructure.contentType)
							|| dataStructure.contentType == DataStructureJson.CONTENT_TYPE_ANY) {

						ListData(dataStructure.contentType,
							populate<Entity>(flatRepo, dataStructure.data.map { it.toString() }, isNewApi),
							dataStructure.url, dataStructure.label, isNewApi) as T
					} else {
						dataStructure
					}
				}

				is BucketData<*> -> {
					// Buckets are rebuilt without any content-type check, and each bucket goes
					// back through this same dispatch.
					BucketData(dataStructure.contentType, dataStructure.buckets.map {
						populate(it, flatRepo, isNewApi)
					}, isNewApi) as T
				}

				else -> {
					dataStructure
				}
			}
		}
	}
}

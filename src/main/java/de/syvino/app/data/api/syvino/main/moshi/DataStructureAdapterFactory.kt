/*
 * Turns JSON objects into DataStructure values for Moshi. The factory accepts only DataStructure
 * types with exactly one type argument and returns an adapter bound to that argument. The adapter
 * reads the whole object into a map and picks SingleData, ListData, PagedData or BucketData from
 * its "type" field. When a "contentType" is given, the payload is decoded as plain strings. When
 * it is absent, the payload is decoded through Moshi adapters for the type argument, and the
 * result is marked as mixed. The isNewApi flag passes unchanged into every structure built.
 */
package de.syvino.app.data.api.syvino.main.moshi

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.BucketData
import de.syvino.app.data.api.syvino.main.DataStructure
import de.syvino.app.data.api.syvino.main.IterableData
import de.syvino.app.data.api.syvino.main.ListData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.api.syvino.main.SingleData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class DataStructureAdapterFactory(private val isNewApi: Boolean) : JsonAdapter.Factory {
    /**
     * Returning null tells Moshi that this factory does not handle the type, so Moshi tries the
     * next factory. A parameterized DataStructure subtype with one argument X passes every check
     * and gets an adapter for X. A raw, non-parameterized type is declined.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        Timber.i("${DataStructureAdapterFactory::class.java.simpleName}.create(%s)", rawType.name)

        // only handle `DataStructure` and subtypes
        if (!DataStructure::class.java.isAssignableFrom(rawType)) return null

        // only handle parameterized type with exactly 1 type param
        if (type !is ParameterizedType) return null
        if (type.actualTypeArguments.size != 1) return null

        Timber.d("  > MATCH (paramType = %s)", Types.getRawType(type.actualTypeArguments.first()))
        return DataStructureAdapter(moshi, type, isNewApi)
    }

    /**
     * paramType is the full requested type. Its single type argument is the element type used by
     * the mixed-content branches.
     */
    private class DataStructureAdapter(
        private val moshi: Moshi,
        private val paramType: ParameterizedType,
        private val isNewApi: Boolean
    ) : JsonAdapter<DataStructure>() {
        /**
         * Each adapter is created lazily, so Moshi is asked only for the adapters that the
         * branches actually taken need. Every adapter is derived from the one type argument or
         * from String.
         */
        private val singleAdapter by lazy { moshi.adapter<Any>(paramType.actualTypeArguments.first()) }
        private val listAdapter by lazy { moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, paramType.actualTypeArguments.first())) }
        private val stringListAdapter by lazy { moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java)) }
        /**
         * Bucket payloads are lists of IterableData, so the element type is wrapped twice:
         * List<IterableData<X>> here and List<IterableData<String>> in the string variant below.
         */
        private val bucketAdapter by lazy {
            moshi.adapter<List<IterableData<Any>>>(
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(IterableData::class.java, paramType.actualTypeArguments.first())
                )
            )
        }
        private val stringBucketAdapter by lazy {
            moshi.adapter<List<IterableData<String>>>(
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(IterableData::class.java, String::class.java)
                )
            )
        }

        /**
         * The object is first read into a generic tree, because the payload's shape is known only
         * after "type" and "contentType" have been read. fromJsonValue then decodes the relevant
         * sub-tree.
         */
        override fun fromJson(reader: JsonReader): DataStructure {
            // deserialization depends on the dynamic "type" value in the JSON

            val v = reader.readJsonValue()
            if (v !is Map<*, *>) throw LoadException("DataStructure has illegal JSON format: ${v?.javaClass?.name}")

            // A missing "type" becomes the string "null", which matches no branch and ends in the
            // else LoadException. A missing "contentType" stays null and selects the mixed branch.
            val type = v["type"].toString()
            val contentType = v["contentType"]?.toString()

            return when (type) {
                DataStructureJson.Type.SINGLE.typeName -> {
                    if (contentType != null) { // easy case: we have a specific content type (homogeneous)
                        // With a content type, the data value is kept only in its string form, and
                        // no adapter is involved.
                        SingleData(contentType, (v["data"].toString()), isNewApi)
                    } else { // hard case: we need to deserialize the data according to the custom content type discriminator
                        SingleData(DataStructureJson.CONTENT_TYPE_MIXED, singleAdapter.fromJsonValue(v["data"]), isNewApi)
                    }
                }
                DataStructureJson.Type.LIST.typeName -> {
                    if (contentType != null) { // easy case: we have a specific content type (homogeneous)
                        // Homogeneous lists are decoded as plain strings, so each element of
                        // "data" must be a JSON string.
                        val values = stringListAdapter.fromJsonValue(v["data"]) as List<String>
                        val label = v["label"]?.toString()
                        // The optional "url" and "label" fields are converted only when present.
                        // Otherwise null is passed on.
                        val dataUri = v["url"]?.let { u -> Uri.parse(u.toString()) }
                        ListData(contentType, values, dataUri, label, isNewApi)
                    } else { // hard case: we need to deserialize the data according to the custom content type discriminator
                        val values = listAdapter.fromJsonValue(v["data"])
                        val label = v["label"]?.toString()
                        val dataUri = v["url"]?.let { u -> Uri.parse(u.toString()) }
                        ListData(DataStructureJson.CONTENT_TYPE_MIXED, values, dataUri, label, isNewApi)
                    }
                }
                DataStructureJson.Type.PAGED.typeName -> {
                    if (contentType != null) { // easy case: we have a specific content type (homogeneous)
                        val values = stringListAdapter.fromJsonValue(v["data"]) as List<String>
                        // The optional "next" token is the only field that PagedData reads beyond
                        // what ListData reads.
                        val token = v["next"]?.toString()
                        val label = v["label"]?.toString()
                        val dataUri = v["url"]?.let { u -> Uri.parse(u.toString()) }
                        PagedData(contentType, values, token, dataUri, label, isNewApi)
                    } else { // hard case: we need to deserialize the data according to the custom content type discriminator
                        val values = listAdapter.fromJsonValue(v["data"])
                        val token = v["next"]?.toString()
                        val label = v["label"]?.toString()
                        val dataUri = v["url"]?.let { u -> Uri.parse(u.toString()) }
                        PagedData(DataStructureJson.CONTENT_TYPE_MIXED, values, token, dataUri, label, isNewApi)
                    }
                }
                DataStructureJson.Type.BUCKET.typeName -> {
                    if (contentType != null) { // easy case: we have a specific content type (homogeneous)
                        // Bucket structures read "buckets" instead of "data". Unlike the other
                        // kinds, a missing value fails at once with a LoadException.
                        val values = stringBucketAdapter.fromJsonValue(
                            v["buckets"] ?: throw LoadException("buckets are null")
                        )
                        BucketData(contentType, values, isNewApi)
                    } else { // hard case: we need to deserialize the data according to the custom content type discriminator
                        val values = bucketAdapter.fromJsonValue(
                            v["buckets"] ?: throw LoadException("buckets are null")
                        )
                        BucketData(DataStructureJson.CONTENT_TYPE_MIXED, values, isNewApi)
                    }
                }
                else -> throw LoadException("Illegal DataStructure type: $type")
            }
        }

        override fun toJson(writer: JsonWriter, value: DataStructure?) {
            throw UnsupportedOperationException("serialization of DataStructure not implemented")
        }
    }
}

/*
 * Builds a Moshi adapter that reads and writes a family of subtypes of baseType, choosing the
 * concrete class from a discriminator field in each JSON object. Subclasses call registerSubtype
 * to pair each subtype with a label, and supply toLabelType to turn the raw string into that
 * label. When Moshi asks for baseType, create looks up one delegate adapter per registered
 * subtype. It returns an adapter that reads by label and writes by runtime class, so registrations
 * must happen before create runs.
 */
package de.syvino.app.data.api.syvino.main.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.syvino.app.common.LoadException
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Creates adapters for deserializing JSON to Java objects, based on a field within the JSON document.
 */
abstract class AbstractRuntimeTypeAdapterFactory<T, LabelType> protected constructor(
    protected val baseType: Class<out T>,
    protected val typeFieldName: String,
    private val parameterType: Class<*>? = null,
    private val isNewApi: Boolean,
) : JsonAdapter.Factory {

    /**
     * Label-to-subtype pairs written only by registerSubtype. Insertion order fixes the order in
     * which create resolves delegates.
     */
    private val labelToSubtype = linkedMapOf<LabelType, Class<out T>>()
    protected val subtypeToLabel = linkedMapOf<Class<out T>, LabelType>()

    override fun create(type: Type?, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        Timber.v("${javaClass.simpleName}.create(${Types.getRawType(type).name})")

        // Returning null lets Moshi fall through to the next factory for any other type.
        if (Types.getRawType(type) != baseType) {
            return null
        }

        // With parameterType set, only a generic baseType with exactly one argument whose raw type
        // is parameterType matches. For example, Base<ParamType> matches, while Base<Other> or a
        // two-argument type returns null.
        parameterType?.let { paramType ->
            (type as ParameterizedType).actualTypeArguments.let { args ->
                // only match when the single type argument is parameterType
                if (args.size != 1 || Types.getRawType(args.first()) != paramType) {
                    return null
                }
            }
        }
        parameterType?.let {
            Timber.d("  > MATCH (paramType = %s)", parameterType.name)
        } ?: run {
            Timber.d("  > MATCH")
        }

        // These maps are copies taken when create runs, so subtypes registered later are not seen
        // by an adapter that already exists.
        val labelToDelegate = linkedMapOf<LabelType, JsonAdapter<*>>()
        val subtypeToDelegate = linkedMapOf<Class<out T>, JsonAdapter<*>>()
        for (entry in labelToSubtype.entries) {
            Timber.v("  >   delegate ${entry.value.simpleName}")
            val delegate = getAdapterFor(entry.value, moshi)
            labelToDelegate[entry.key] = delegate
            subtypeToDelegate[entry.value] = delegate
        }

        @Suppress("UNCHECKED_CAST")
        return object : JsonAdapter<Any>() {

            override fun fromJson(reader: JsonReader): Any? {
                var label: String? = null
                try {
                    // The whole object is read into a map first, so the discriminator is found
                    // wherever it appears. fromJsonValue then hands the same map to the chosen
                    // delegate.
                    val jsonObject = reader.readJsonValue() as Map<String, *>

                    // Extract the type-field
                    label = jsonObject[typeFieldName] as String?
                        ?: throw LoadException("missing discriminator field: $typeFieldName")

                    val labelType = toLabelType(label, isNewApi)
                    // A label that converts but has no registered subtype fails here and ends in
                    // the catch below.
                    val delegate = labelToDelegate[labelType] ?: throw LoadException("no adapter found for ${baseType.simpleName}[$label]")

                    return delegate.fromJsonValue(jsonObject)
                } catch (thr: Throwable) {
                    Timber.e(thr, "could not parse $label")
                    return null
                }
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // The lookup uses the exact runtime class, so an unregistered subclass of a
                // registered subtype is rejected. The label is only checked for presence, and the
                // output is whatever the delegate writes.
                val subType = value!!::class.java as Class<out T>
                if (subtypeToLabel[subType] == null) {
                    throw LoadException("unable to determine discriminator field for type: ${subType.name}")
                }
                val delegate = subtypeToDelegate[subType]
                    ?: throw LoadException("no adapter found for ${subType.name}")

                (delegate as JsonAdapter<Any>).toJson(writer, value)
            }
        }
    }

    /**
     * Creates a [JsonAdapter] for the given [type].
     *
     * This method delegates to [Moshi.adapter] by default but can be overridden.
     */
    open fun getAdapterFor(type: Class<*>, moshi: Moshi): JsonAdapter<*> {
        return moshi.adapter<Any>(type)
    }

    /**
     * Registers [type] as a subtype of [baseType]. When parsing a JSON object with [typeFieldName] equal
     * to [label], it will deserialize to the corresponding subtype. Types and labels must be unique.
     */
    open fun registerSubtype(type: Class<out T>, label: LabelType): AbstractRuntimeTypeAdapterFactory<T, LabelType> {
        // Both directions are checked, so registering either a type or a label twice is rejected
        // before either map changes.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw IllegalArgumentException("types and labels must be unique")
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        // Returns the factory so that registrations can be chained.
        return this
    }

    /**
     * Parses the [String] jsonType into the associated [LabelType].
     */
    abstract fun toLabelType(typeName: String, isNewApi: Boolean): LabelType
}

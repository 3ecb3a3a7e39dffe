/*
 * Specializes AbstractRuntimeTypeAdapterFactory for String labels, and toLabelType returns each
 * label unchanged. The constructor is private, so instances come only from of, which forwards its
 * arguments as given.
 */
package de.syvino.app.data.api.syvino.main.moshi

internal open class RuntimeTypeAdapterFactory<T> private constructor(
    baseType: Class<out T>,
    typeFieldName: String,
    defaultType: Class<*>? = null,
    maintainType: Boolean
) : AbstractRuntimeTypeAdapterFactory<T, String>(baseType, typeFieldName, defaultType, maintainType) {
    override fun toLabelType(label: String, maintainType: Boolean): String {
        return label
    }

    companion object {
        fun <T> of(
            baseType: Class<T>,
            typeFieldName: String,
            defaultType: Class<*>? = null,
            maintainType: Boolean
        ): RuntimeTypeAdapterFactory<T> {
            return RuntimeTypeAdapterFactory(
                baseType = baseType,
                typeFieldName = typeFieldName,
                defaultType = defaultType,
                maintainType = maintainType
            )
        }
    }
}

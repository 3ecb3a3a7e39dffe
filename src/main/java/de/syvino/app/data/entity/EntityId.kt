/*
 * Wraps a ResourceName that must carry an entity id, built from a "type:id" string, from a type
 * name and id, or from a Parcel. Type, text, equality and hashing all defer to the wrapped name,
 * while the id and API flag are cached once at construction. writeToParcel writes type name, id
 * and flag in the order the Parcel constructor reads them.
 */
package de.syvino.app.data.entity

import android.os.Parcel
import android.os.Parcelable
import de.syvino.app.android.ParcelUtils
import de.syvino.app.common.LoadException

data class EntityId(private val rn: ResourceName) : ResourceName, Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<EntityId> = object : android.os.Parcelable.Creator<EntityId> {
            override fun createFromParcel(parcel: Parcel) = EntityId(parcel)

            override fun newArray(size: Int) = arrayOfNulls<EntityId>(size)
        }

        @JvmOverloads
        fun fromString(s: String, isNewApi: Boolean = false, ignoreError: Boolean = false): EntityId {
            try {
                val resourceName = ResourceNameImpl.fromString(s, isNewApi)
                // A string such as "x" with no colon parses to a name with a null id, which is
                // rejected here rather than failing in the non-null cache below.
                if (resourceName.entityId == null)
                    throw LoadException("illegal EntityId: $s", null)
                return EntityId(resourceName)
            } catch (e: Exception) {
                // An id that does not parse is kept as a pseudo id when errors are ignored.
                if (ignoreError) return of(s, isPseudo = true)
                throw e
            }
        }

        /**
         * parse and create are plain aliases that keep ignoreError false, so bad input always
         * throws.
         */
        fun parse(s: String, isNewApi: Boolean) = fromString(s, isNewApi)

        fun create(s: String, isNewApi: Boolean) = fromString(s, isNewApi)

        /**
         * A pseudo id wraps a raw value that names no entity type, such as an ad's id, as an AD id.
         */
        fun of(value: String, isPseudo: Boolean) =
            if (isPseudo) EntityId(ResourceNameImpl(EntityType.AD, value, true)) else fromString(value, false)

        fun fromParcel(parcel: Parcel) = EntityId(parcel)
    }

    /**
     * A wrapped name without an id throws NullPointerException here, so every constructed EntityId
     * holds a non-null id.
     */
    private val entityId: String = rn.entityId!!
    private val isNewApi: Boolean = rn.isNewApi

    override fun getEntityType(): EntityType = rn.entityType

    override fun getEntityId() = entityId

    override fun getStringValue(): String = rn.stringValue

    override fun isNewApi() = isNewApi

    constructor(entityTypeName: String, entityId: String, isNewApi: Boolean) : this(ResourceNameImpl(EntityType.fromTypeName(entityTypeName, isNewApi), entityId, isNewApi))

    /**
     * A null string read from the Parcel becomes an empty one before the type is looked up.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", ParcelUtils.readBoolean(parcel))

    /**
     * With a ResourceNameImpl inside, this equals any ResourceName with the same "type:id" string,
     * not only other EntityIds.
     */
    override fun equals(other: Any?) = rn == other

    override fun hashCode() = rn.hashCode()

    override fun toString() = rn.toString()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entityType.entityTypeName)
        dest.writeString(entityId)
        ParcelUtils.writeBoolean(dest, isNewApi)
    }
}

/*
 * Models a ResourceName made of an entity type, an optional id and an API flag, parsed from and
 * printed as "typeName:id". Identity rests wholly on that string: equals and hashCode use
 * stringValue, so any ResourceName with the same text matches. It round-trips through a Parcel,
 * with a null id carried as an empty string.
 */
package de.syvino.app.data.entity

import android.os.Parcel
import de.syvino.app.android.ParcelUtils
import de.syvino.app.common.LoadException

data class ResourceNameImpl(private val entityType: EntityType, private val entityId: String?, private val isNewApi: Boolean) : ResourceName {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ResourceNameImpl> = object : android.os.Parcelable.Creator<ResourceNameImpl> {
            override fun createFromParcel(parcel: Parcel) = ResourceNameImpl(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ResourceNameImpl>(size)
        }

        fun fromString(id: String, isNewApi: Boolean): ResourceName {
            // Only the first two colon-separated parts are used: "x:7" gives id "7", "x" gives a
            // null id, and "x:7:9" drops "9".
            val elements = id.split(':')
            if (elements.isEmpty())
                throw LoadException("illegal ResourceName: $id", null)

            val entityId = if (elements.size == 1) null else elements[1]
            return ResourceNameImpl(EntityType.fromTypeName(elements[0], isNewApi), entityId, isNewApi)
        }

        fun parse(id: String, isNewApi: Boolean) = fromString(id, isNewApi)
    }

    /**
     * Built once from the constructor values; a null id and an empty id both give "typeName:", so
     * such names compare equal.
     */
    private val stringValue = "${entityType.entityTypeName}:${entityId ?: ""}"

    override fun getEntityType() = entityType

    override fun getEntityId() = entityId

    override fun isNewApi() = isNewApi

    override fun getStringValue() = stringValue

    /**
     * An empty id string read back becomes null again, undoing the empty string written for a null
     * id.
     */
    protected constructor(parcel: Parcel) : this(EntityType.fromTypeName(parcel.readString(), ParcelUtils.readBoolean(parcel)), parcel.readString().let { s -> if (s.isEmpty()) null else s }, ParcelUtils.readBoolean(parcel))

    override fun equals(other: Any?) = when (other) {
        is ResourceName -> stringValue == other.stringValue
        else -> false
    }

    override fun hashCode() = stringValue.hashCode()

    override fun toString() = stringValue

    override fun describeContents() = 0

    // same order as read by the Parcel constructor
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entityType.entityTypeName)
        ParcelUtils.writeBoolean(dest, isNewApi)
        dest.writeString(entityId ?: "")
        ParcelUtils.writeBoolean(dest, isNewApi)
    }
}

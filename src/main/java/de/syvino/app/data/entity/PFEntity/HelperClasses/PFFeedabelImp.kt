/*
 * Holds an optional type, value and title resource id immutably and carries them through a Parcel.
 * Its ParcelCreator, exposed as CREATOR, rebuilds an instance by reading the fields in exactly the
 * order writeToParcel writes them.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses

import android.os.Parcel
import android.os.Parcelable

data class PFFeedabelImp(private val type: String?,
                         private val value: String?,
                         private val titleRes: Int?) : PFFeedabel, Parcelable {

    override fun getType() = type

    override fun getValue() = value

    override fun getTitleRes() = titleRes

    class ParcelCreator : Parcelable.Creator<PFFeedabelImp> {
        override fun createFromParcel(parcel: Parcel): PFFeedabelImp = with(parcel) {
            // The nullable titleRes is read as a flag int and, only when that flag is non-zero, a
            // second int: 1 then 5 gives 5, while a lone 0 gives null.
            PFFeedabelImp(readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null
            )
        }

        override fun newArray(size: Int): Array<PFFeedabelImp?>
                = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeString(value)
        // presence flag followed by the value
        if (titleRes != null) {
            writeInt(1)
            writeInt(titleRes)
        } else {
            writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PFFeedabelImp> = ParcelCreator()

    }
}

/*
 * Describes one downloadable theme and makes it Parcelable so it can travel in Intents and
 * Bundles; writeToParcel and the Creator must handle the ten fields in exactly the same order and
 * types.
 */
package com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme

import android.os.Parcel
import android.os.Parcelable

// One theme of a Category in the Constant.URL_THEME feed; also stored as JSON in the prefs
data class ItemThemeDownload(
    var id: Int = 0,
    val name: String = "",
    val preview: String = "",
    var url: String? = null,
    var category: String? = null,
    var typeBackground: String? = null,
    val bgBitmap: String? = null,
    var effect: String? = null,
    var sound: String? = null,
    private val free: Boolean = false
) : Parcelable {

    fun isFree(): Boolean = free

    class Creator : Parcelable.Creator<ItemThemeDownload> {
        override fun createFromParcel(parcel: Parcel): ItemThemeDownload {
            // Reads the fields back in write order; name and preview were written from non-null
            // values, so the !! fails only on a parcel that writeToParcel did not produce.
            return ItemThemeDownload(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ItemThemeDownload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemThemeDownload> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(preview)
        parcel.writeString(url)
        parcel.writeString(category)
        parcel.writeString(typeBackground)
        parcel.writeString(bgBitmap)
        parcel.writeString(effect)
        parcel.writeString(sound)
        // The boolean travels as an int, 1 for free and 0 otherwise, which the != 0 read turns
        // back into a boolean.
        parcel.writeInt(if (free) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}

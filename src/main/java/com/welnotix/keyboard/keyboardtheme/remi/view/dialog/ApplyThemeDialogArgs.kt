/*
 * Lets one ItemThemeDownload travel as a Parcelable, written as a nested parcelable and read back
 * with this class's class loader.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.os.Parcel
import android.os.Parcelable
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload

data class ApplyThemeDialogArgs(
    val itemThemeDownload: ItemThemeDownload
) : Parcelable {

    class Creator : Parcelable.Creator<ApplyThemeDialogArgs> {
        override fun createFromParcel(parcel: Parcel): ApplyThemeDialogArgs {
            return ApplyThemeDialogArgs(
                parcel.readParcelable<ItemThemeDownload>(ApplyThemeDialogArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ApplyThemeDialogArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyThemeDialogArgs> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(itemThemeDownload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}

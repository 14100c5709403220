/*
 * Holds a tablet and a mobile image URL plus four RGB colour ints, exposes the colours as opaque
 * Compose Colors, and moves all six values through an Android Parcel. writeToParcel writes two
 * strings then four ints, and Creator.createFromParcel reads them back in exactly that order, so
 * both must change together.
 */
package com.pellavio.cherrypic.models.vo.attendance

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.ui.graphics.Color

data class CheckInCompleteAssetsValue(
    val completeTabletImageUrl: String,
    val completeMobileImageUrl: String,
    val fontColor: Int,
    val buttonColor: Int,
    val stampColor: Int,
    val stampFontColor: Int,
): Parcelable {

    // The stored values are RGB only; 0xFF000000 adds a fully opaque alpha channel.
    fun getFontColor(): Color = Color(fontColor + 0xFF000000)

    fun getButtonColor(): Color = Color(buttonColor + 0xFF000000)

    fun getStampColor(): Color = Color(stampColor + 0xFF000000)

    fun getStampFontColor(): Color = Color(stampFontColor + 0xFF000000)

    class Creator : Parcelable.Creator<CheckInCompleteAssetsValue> {
        override fun createFromParcel(source: Parcel): CheckInCompleteAssetsValue {
            // Reads must mirror writeToParcel's order; a null string at either URL position makes
            // the !! throw NullPointerException.
            return CheckInCompleteAssetsValue(
                completeTabletImageUrl = source.readString()!!,
                completeMobileImageUrl = source.readString()!!,
                fontColor = source.readInt(),
                buttonColor = source.readInt(),
                stampColor = source.readInt(),
                stampFontColor = source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CheckInCompleteAssetsValue?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInCompleteAssetsValue> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(completeTabletImageUrl)
        dest.writeString(completeMobileImageUrl)
        dest.writeInt(fontColor)
        dest.writeInt(buttonColor)
        dest.writeInt(stampColor)
        dest.writeInt(stampFontColor)
    }
}

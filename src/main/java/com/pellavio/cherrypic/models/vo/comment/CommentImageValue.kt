/*
 * Holds a comment image's URL and ratio and round-trips them through a Parcel, writing the string
 * then the float and reading them back in that same order.
 */
package com.pellavio.cherrypic.models.vo.comment

import android.os.Parcel
import android.os.Parcelable

data class CommentImageValue(
    val imageUrl: String,
    val imageRatio: Float,
): Parcelable {
    class Creator : Parcelable.Creator<CommentImageValue> {
        override fun createFromParcel(parcel: Parcel): CommentImageValue {
            // A null URL in the parcel makes the !! throw NullPointerException.
            return CommentImageValue(
                imageUrl = parcel.readString()!!,
                imageRatio = parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<CommentImageValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentImageValue> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeFloat(imageRatio)
    }
}

/*
 * Carries a post id and its list of page strings between Android components through Parcel
 * serialization.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.os.Parcel
import android.os.Parcelable

data class UserPagePostValue(
        val postId: Long,
        val pages: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPagePostValue> =
                object : Parcelable.Creator<UserPagePostValue> {
                    // Reads the long first and then the string list, matching writeToParcel's
                    // order; reordering either side breaks decoding.
                    override fun createFromParcel(source: Parcel): UserPagePostValue =
                            UserPagePostValue(
                                    source.readLong(),
                                    source.createStringArrayList()!!
                            )

                    override fun newArray(size: Int): Array<UserPagePostValue?> = arrayOfNulls(size)
                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(postId)
        writeStringList(pages)
    }
}

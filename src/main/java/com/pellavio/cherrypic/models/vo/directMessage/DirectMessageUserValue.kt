/*
 * Holds a direct-message participant's id, name, optional profile, optional badge and follow flag,
 * and parcels them by hand. createFromParcel must read fields in exactly the order writeToParcel
 * writes them. The badge is stored by its enum name, so renaming an ETypeUserBadge constant makes
 * valueOf throw on parcels written under the old name.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

// dm 유저 정보
data class DirectMessageUserValue(
    val userId: Long,
    val userName: String,
    val profile: String?,
    val badge: ETypeUserBadge? = null,
    val isFollow: Boolean = false
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectMessageUserValue> = object : Parcelable.Creator<DirectMessageUserValue> {
            override fun createFromParcel(parcel: Parcel) = DirectMessageUserValue(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DirectMessageUserValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeLong(userId)
        writeString(userName)
        writeString(profile)
        // A 0 marker alone means no badge; 1 is followed by the name string, so the reader checks
        // the marker before reading a string.
        if (badge == null) writeInt(0) else {
            writeInt(1)
            writeString(badge.name)
        }
        writeInt(if (isFollow) 1 else 0)
    }

}

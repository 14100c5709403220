/*
 * Holds one user entry for a limited search list and passes it between Android components as a
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR is what the framework calls to rebuild an instance. Equality and hashing use only
 * userId.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class LimitedListSearchUserValue(
    val userId: Long,
    val userName: String,
    val description: String?,
    val profile: String?,
    val userBadge: ETypeUserBadge?,
    val isFollower: Boolean
) : Parcelable {


    /**
     * Reads fields in writeToParcel's order. The badge is preceded by an int flag, where 0 means
     * null and any other value means the enum name follows. A null userName in the parcel throws
     * here because of the assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!) },
        parcel.readInt() != 0
    )

    // Users are considered equal by id alone
    override fun equals(other: Any?): Boolean {
        return other is LimitedListSearchUserValue && userId == other.userId
    }

    override fun hashCode(): Int {
        // Matches equals: two values with the same userId but different names hash alike and
        // compare equal, so sets and map keys collapse them into one entry.
        return userId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(description)
        parcel.writeString(profile)
        if (userBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(userBadge.name)
        }
        // Stored as 1 or 0 and read back as "not zero", so any nonzero int would also read as
        // true.
        parcel.writeInt(if(isFollower) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LimitedListSearchUserValue> {
        override fun createFromParcel(parcel: Parcel): LimitedListSearchUserValue {
            return LimitedListSearchUserValue(parcel)
        }

        override fun newArray(size: Int): Array<LimitedListSearchUserValue?> {
            return arrayOfNulls(size)
        }
    }
}

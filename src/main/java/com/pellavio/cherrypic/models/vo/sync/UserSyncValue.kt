/*
 * Moves the per-user change map through a Parcel by writing its size, then each user ID followed
 * inline by that user's change record, and reads them back in the same order into an
 * insertion-ordered map.
 */
package com.pellavio.cherrypic.models.vo.sync

import android.os.Parcel
import android.os.Parcelable

// 전체 사용자의 수정 내역을 담는 클래스
data class UserSyncValue(
    val changes: Map<Long, UserChangesValue> // key = userId
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(changes.size)
        changes.forEach { (k, v) ->
            parcel.writeLong(k)
            v.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserSyncValue> {
        override fun createFromParcel(parcel: Parcel): UserSyncValue {
            val size = parcel.readInt()
            val map = mutableMapOf<Long, UserChangesValue>()
            repeat(size) {
                val k = parcel.readLong()
                // Reads the record from the current parcel position to match the inline write, so
                // the cursor ends right before the next key.
                val v = UserChangesValue.CREATOR.createFromParcel(parcel)
                map[k] = v
            }
            return UserSyncValue(map)
        }

        override fun newArray(size: Int): Array<UserSyncValue?> = arrayOfNulls(size)
    }
}

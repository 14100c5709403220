/*
 * Holds one user's join and leave times for a chat room, and parcels them as two longs in that
 * order. ChatRoomValue reads these values back inline from its own parcel, so the field count and
 * order here fix its layout.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import android.os.Parcel
import android.os.Parcelable

data class ChatUserStateValue (
    val joinTime : Long,
    val leaveTime : Long
) : Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatUserStateValue>{
            override fun createFromParcel(source: Parcel): ChatUserStateValue{
                return ChatUserStateValue(
                    joinTime = source.readLong(),
                    leaveTime = source.readLong(),
                )
            }

            override fun newArray(size: Int): Array<ChatUserStateValue?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly two longs with no flags, matching createFromParcel; adding a field here also
     * changes the layout of every ChatRoomValue parcel that embeds this value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(joinTime)
        dest.writeLong(leaveTime)
    }
}

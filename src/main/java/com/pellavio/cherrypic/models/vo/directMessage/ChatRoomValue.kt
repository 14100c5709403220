/*
 * Describes one direct-message chat room and lets Android pass it between components by writing it
 * to a Parcel and rebuilding it from one. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order. Lists and maps are written as a size count followed by their
 * entries. Each nullable field other than the strings is written as an int flag, 0 for null or 1
 * for present, followed by its value. The per-user states are written and read through
 * ChatUserStateValue's own parcel code.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability

data class ChatRoomValue(
    val roomId: String,
    val joinedUserIds : List<Long>,
    val joinedUserState : Map<Long, ChatUserStateValue>,
    val lastMessage : String?,
    val lastMessageIsDeleted: Boolean?,
    val lastMessageTime: String?,
    val unReadMessageCount: Int,
    val alarm: Boolean,
    val banned : EStatusDirectMessageAvailability? = null,
    val lastDeleteTime : Long = 0L,
    val banDate: Long? = null,
    ) : Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatRoomValue>{
            override fun createFromParcel(source: Parcel): ChatRoomValue{
                return ChatRoomValue(
                    roomId = source.readString()!!,
                    joinedUserIds = mutableListOf<Long>().also {
                        // Reads the count written by writeToParcel, then that many longs; a count
                        // of 0 gives an empty list.
                        repeat(source.readInt()){
                            _ ->
                            it.add(source.readLong())
                        }
                    },
                    joinedUserState = mutableMapOf<Long,ChatUserStateValue>().also {
                        repeat(source.readInt()){
                            _ ->
                            it[source.readLong()] = ChatUserStateValue.CREATOR.createFromParcel(source)
                        }
                    },
                    lastMessage = source.readString(),
                    lastMessageIsDeleted = if (source.readInt() ==0){null}else{ source.readInt()!=0},
                    lastMessageTime = source.readString(),
                    unReadMessageCount = source.readInt(),
                    alarm = source.readInt()!=0,
                    banned = if (source.readInt()==0){null}else{
                        // The flag was 1, so the enum's name follows; valueOf throws if the name
                        // matches no constant, such as a constant renamed since the parcel was
                        // written.
                        EStatusDirectMessageAvailability.valueOf(source.readString()!!)
                    },
                    lastDeleteTime = source.readLong(),
                    banDate = if (source.readInt()==0){null}else{
                        // Same flag scheme as banned: 0 means null, and 1 means a long follows.
                        source.readLong()
                    },
                )
            }

            override fun newArray(size: Int): Array<ChatRoomValue?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must match a read at the same position in createFromParcel; adding or
     * moving a field on one side alone corrupts all fields after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeInt(joinedUserIds.size)
        joinedUserIds.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(joinedUserState.size)
        joinedUserState.forEach {
            dest.writeLong(it.key)
            it.value.writeToParcel(dest,flags)
        }
        dest.writeString(lastMessage)
        // A Boolean? takes up to two ints: null becomes 0, true becomes 1 then 1, and false
        // becomes 1 then 0.
        if (lastMessageIsDeleted==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(
                if (lastMessageIsDeleted){
                    1
                }else{
                    0
                }
            )
        }
        dest.writeString(lastMessageTime)
        dest.writeInt(unReadMessageCount)
        dest.writeInt(if (alarm){1}else{0})
        if (banned==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeString(banned.name)
        }
        // Always written, even when it holds the default 0L, because the reader always consumes a
        // long at this point.
        dest.writeLong(lastDeleteTime)

        if (banDate==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(banDate)
        }
    }
}

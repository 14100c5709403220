/*
 * Holds one user's view of a direct-message room, keyed by a string that joins the user id and
 * room id.
 */
package com.pellavio.cherrypic.models.room.directMessage

import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage

/**
 * The chatRoomPk default reads roomId and selfUserId, so those parameters must stay declared
 * before it.
 */
data class ChatRoom(
    val roomId : String,
    val selfUserId : Long,
    val chatRoomPk : String = chatRoomPk(roomId, selfUserId),
    val lastMessage: String?,
    val lastMessageType: ETypeDirectMessageMessage,
    val lastMessageTime : Long?,
    val lastMessageIsDeleted: Boolean,
    val lastDeleteTime: Long,
    val unreadMessageCount: Int,
    val alarm: Boolean,
    val banned: EStatusDirectMessageAvailability?,
    val banDate: Long?,
    val notCreated: Boolean = false,
)

// Key made of the owning user's id and the room id.
fun chatRoomPk(roomId : String, selfUserId: Long) : String {
    /**
     * For example, user 7 and room "abc" give "7^abc".
     */
    return "${selfUserId}^$roomId"
}

/**
 * Accepts nulls, which Kotlin templates print as "null", so a null room gives "7^null".
 */
fun chatRoomPkForRead(roomId : String?, selfUserId: Long?) : String {
    return "${selfUserId}^$roomId"
}

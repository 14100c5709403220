/*
 * Holds one user's join and leave times in a chat room.
 */
package com.pellavio.cherrypic.models.room.directMessage

data class ChatRoomUserState(
    val chatRoomPk : String,
    val selfUserId : Long,
    val userId: Long,
    val leaveTime : Long,
    val joinTime : Long,
)

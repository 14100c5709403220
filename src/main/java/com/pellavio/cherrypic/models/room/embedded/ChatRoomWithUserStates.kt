/*
 * Room relation that loads a chat room with all ChatRoomUserState rows sharing its roomId, giving
 * one user state per matching row.
 */
package com.pellavio.cherrypic.models.room.embedded

import androidx.room.Embedded
import androidx.room.Relation
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState

data class ChatRoomWithUserStates(
    @Embedded val chatRoom: ChatRoom,
    @Relation(
        parentColumn = "roomId",
        entityColumn = "roomId",
        entity = ChatRoomUserState::class
    )
    val userStates: List<ChatRoomUserState>
)

/*
 * Room database for direct messages with four tables (chat rooms, per-room user state, messages
 * and message emojis) at schema version 2. It hands out separate DAOs for rooms and for messages,
 * and exportSchema is false, so Room writes no schema file.
 */
package com.pellavio.cherrypic.repositories.sources.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState

@Database(
    entities = [
        ChatRoom::class,
        ChatRoomUserState::class,
        ChatMessage::class,
        ChatMessageEmoji::class,
    ],
    version = 2,
    exportSchema = false
)
abstract class DirectMessageDatabase : RoomDatabase() {
    abstract val directMessageRoomDao: DirectMessageRoomDao

    abstract val directMessageMessageDao: DirectMessageMessageDao
}

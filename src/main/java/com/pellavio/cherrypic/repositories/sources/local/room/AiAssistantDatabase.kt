/*
 * Room database with only the AiChatMessage table at schema version 1; Room implements the
 * abstract DAO property.
 */
package com.pellavio.cherrypic.repositories.sources.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage

@Database(
    entities = [
        AiChatMessage::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AiAssistantDatabase : RoomDatabase() {
    abstract val aiAssistantDao: AiAssistantDao
}

/*
 * Room database holding only the RecentSticker table at schema version 2, with its DAO exposed
 * through one abstract accessor.
 */
package com.pellavio.cherrypic.repositories.sources.local.room.sticker

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pellavio.cherrypic.models.room.directMessage.RecentSticker

@Database(
    entities = [RecentSticker::class],
    version = 2
)
abstract class RecentStickerDatabase : RoomDatabase() {
    abstract fun getRecentStickerDao(): RecentStickerDao
}

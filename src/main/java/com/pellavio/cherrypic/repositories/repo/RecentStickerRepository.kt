/*
 * Reads and records recently used stickers per user through RecentStickerDao and returns the DAO's
 * Flow unchanged.
 */
package com.pellavio.cherrypic.repositories.repo

import com.pellavio.cherrypic.models.room.directMessage.RecentSticker
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class RecentStickerRepository @Inject constructor(
    private val dao: RecentStickerDao
) {

    fun getRecentStickers(userId: Long): Flow<List<RecentSticker>> {
        return dao.getRecentStickers(userId = userId)
    }

    fun insertRecentSticker(selfUserId: Long, itemId: Long, thumbnail: String) {
        dao.upsertRecentSticker(
            RecentSticker(
                stickerId = itemId,
                userId = selfUserId,
                thumbnail = thumbnail
            )
        )
        // deleteSizeOver runs after every upsert, so the sticker just saved is already stored when
        // it runs.
        dao.deleteSizeOver()
    }

}

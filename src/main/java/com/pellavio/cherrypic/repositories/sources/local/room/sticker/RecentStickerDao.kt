/*
 * Room access for recent stickers: it streams one user's rows newest first as a Flow, inserts or
 * replaces a row, and prunes the table by registration time.
 */
package com.pellavio.cherrypic.repositories.sources.local.room.sticker

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pellavio.cherrypic.models.room.directMessage.RecentSticker
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentStickerDao {
    @Query("SELECT * FROM recentSticker WHERE userId = :userId ORDER BY registered desc")
    fun getRecentStickers(userId: Long): Flow<List<RecentSticker>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertRecentSticker(recentSticker: RecentSticker)

    /**
     * The subquery has no userId filter, so this keeps every row whose emojiUri is among those of
     * the ten newest rows in the whole table and deletes the rest.
     */
    @Query(
        "DELETE FROM recentSticker " +
                "WHERE emojiUri not in (" +
                "SELECT emojiUri FROM recentSticker " +
                "ORDER BY registered desc " +
                "limit 10" +
                ")"
    )
    fun deleteSizeOver()
}

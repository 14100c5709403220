/*
 * Room table of stickers per user, storing thumbnail and time in columns named emojiUri and
 * registered.
 */
package com.pellavio.cherrypic.models.room.directMessage

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis

/**
 * One row per sticker and user pair.
 */
@Entity(primaryKeys = ["stickerId", "userId"])
data class RecentSticker(
    val stickerId : Long,
    val userId : Long,
    @ColumnInfo(name = "emojiUri") val thumbnail: String,
    @ColumnInfo(name = "registered") val timeStamp : Long = getCurrentEpochSecondMillis()
)

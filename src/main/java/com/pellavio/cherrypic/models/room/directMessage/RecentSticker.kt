package com.pellavio.cherrypic.models.room.directMessage

import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis

/**
 * timeStamp defaults to the time of construction, evaluated anew for each instance unless it is
 * passed explicitly.
 */
data class RecentSticker(
    val stickerId : Long,
    val userId : Long,
    val thumbnail: String,
    val timeStamp : Long = getCurrentEpochSecondMillis()
)

/*
 * Counts the seconds left in a 15-minute window that starts at a server creation time, never going
 * below zero.
 */
package com.pellavio.cherrypic.utils.date

import java.util.Date

fun getTimeLimit15MinuteSeconds(isoTimeString: String): Int {
    val createdAt = getServerEnglandDate(isoTimeString)

    val now = Date()

    val limitSeconds = 1000.0 * 60 * 15
    val diff = createdAt.time - now.time

    // For example, a creation 10 minutes ago gives diff = -600,000 ms, plus 900,000 ms, which is
    // 300 seconds.
    val seconds = ((diff + limitSeconds) / 1000).toInt()

    return if(seconds < 0) 0 else seconds
}

/*
 * Formats an epoch-millisecond timestamp as a localized date for chat rooms. ICU builds the field
 * order for the default format locale from a skeleton, and a wrapper lets Java callers use it.
 */
package com.pellavio.cherrypic.utils.date.epochSecond

import android.icu.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Long.toChattingRoomDateString(): String {
    // A Korean format locale (ko or ko_KR) gets the full weekday name (EEEE); any other locale
    // gets the abbreviated weekday (E).
    val INSTANCE = DateFormat.getInstanceForSkeleton(
            if (Locale.getDefault(Locale.Category.FORMAT)!= Locale.KOREA && Locale.getDefault(
                            Locale.Category.FORMAT
                    ) != Locale.KOREAN
            ) "yyyyMMMEd" else "yyyyMMMEEEEd"
    )

    val calendar = Calendar.getInstance()!!.apply {
        time = Date(this@toChattingRoomDateString)
    }

    return INSTANCE.format(calendar.time)
}

@JvmName("toChattingRoomDateStringOf")
fun toChattingRoomDateString(epochMillis: Long): String = epochMillis.toChattingRoomDateString()

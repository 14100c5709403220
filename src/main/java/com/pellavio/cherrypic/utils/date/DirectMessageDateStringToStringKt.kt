/*
 * Turns a server timestamp string into a short label for message lists. Today's messages show a
 * time, yesterday's show a relative word, earlier ones this year show a month and day, and older
 * ones show a dotted full date. The string is parsed by getServerEnglandDate and compared against
 * a Calendar in the device's default zone. ICU formatters make the output follow the default
 * locale.
 */
package com.pellavio.cherrypic.utils.date

import android.icu.text.DateFormat
import android.icu.text.RelativeDateTimeFormatter
import android.icu.text.SimpleDateFormat

import java.util.Calendar

fun directMessageDateStringToString(isoTimeString: String?): String {
    // Null, empty or whitespace-only input returns an empty string without parsing.
    if (isoTimeString.isNullOrBlank()) {
        return ""
    }

    val date = getServerEnglandDate(isoTimeString)
    val calendar = Calendar.getInstance().apply {
        time = date
    }
    val nowCalendar = Calendar.getInstance()

    val isToday = nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            nowCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)

    val isYesterday = nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            (nowCalendar.get(Calendar.DAY_OF_YEAR) - 1) == calendar.get(Calendar.DAY_OF_YEAR)

    val isSameYear = nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)

    val formatter = RelativeDateTimeFormatter.getInstance()

    return when {
        isToday -> DateFormat.getTimeInstance(
            DateFormat.SHORT
        ).format(calendar.time)

        isYesterday -> {
            // Prints the locale's word for the previous day instead of a time.
            formatter.format(
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.AbsoluteUnit.DAY
            )
        }

        isSameYear -> {
            // The skeleton lets ICU choose the order and punctuation for an abbreviated month and
            // a two-digit day.
            val sdf = DateFormat.getInstanceForSkeleton("MMMdd")
            sdf.format(calendar.time)
        }

        else -> {
            // Dates from other years use one fixed dotted pattern, whatever the locale.
            SimpleDateFormat(
                "yyyy.MM.dd"
            ).format(calendar.time)
        }
    }
}

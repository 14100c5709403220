/*
 * Formats a range from now to one month later, in the Seoul zone, as two dotted dates joined by "
 * ~ ".
 */
package com.pellavio.cherrypic.utils.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun getNewSubscriptionPeriod(): String {
    val startDate = getKoreaCalendar()
    val endDate = getKoreaCalendar().apply {
        // When the next month is shorter, add clamps the end to that month's last day.
        add(Calendar.MONTH, 1)
    }

    // Locale.ENGLISH keeps the digits as ASCII.
    val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)

    return "${dateFormat.format(startDate.time)} ~ ${dateFormat.format(endDate.time)}"
}

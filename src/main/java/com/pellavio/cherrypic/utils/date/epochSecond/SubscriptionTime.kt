/*
 * Formats epoch-millisecond timestamps for a subscription period with SimpleDateFormat in the
 * default locale. The start shows as year.month.day, and the end adds a 12-hour time.
 */
package com.pellavio.cherrypic.utils.date.epochSecond

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Long.toSubscriptionStartDateString(): String {
    val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    val calendar = Calendar.getInstance()!!.apply {
        time = Date(this@toSubscriptionStartDateString)
    }
    return dateFormat.format(calendar.time)
}

fun Long.toSubscriptionEndDateString(): String {
    // The a field prints the locale's AM/PM marker, so 15:05 appears as that marker followed by
    // 03:05.
    val dateFormat = SimpleDateFormat("yyyy.MM.dd (a hh:mm)")
    val calendar = Calendar.getInstance()!!.apply {
        time = Date(this@toSubscriptionEndDateString)
    }
    return dateFormat.format(calendar.time)
}

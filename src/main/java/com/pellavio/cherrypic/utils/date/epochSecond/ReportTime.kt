/*
 * Formats an epoch-millisecond timestamp as year, month, day, 24-hour hour and minute, and ICU
 * orders these fields for the default locale.
 */
package com.pellavio.cherrypic.utils.date.epochSecond

import android.icu.text.DateFormat
import java.util.Calendar
import java.util.Date

fun Long.toReportDateTimeString(): String {
    val INSTANCE = DateFormat.getInstanceForSkeleton("yyyyMMddHHmm")
    val calendar = Calendar.getInstance()!!.apply {
        time = Date(this@toReportDateTimeString)
    }
    return INSTANCE.format(calendar.time)
}

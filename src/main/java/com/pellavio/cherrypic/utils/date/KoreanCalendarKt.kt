/*
 * Creates Calendars fixed to the Asia/Seoul zone and the Korean locale, set either to the current
 * instant or to a given Date.
 */
package com.pellavio.cherrypic.utils.date

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getKoreaCalendar(date: Date) : Calendar {
    val calendar = getKoreaCalendar()
    // Setting time after creation keeps the Seoul zone, so fields read back as Seoul wall-clock
    // values.
    calendar.time = date
    return calendar
}

fun getKoreaCalendar() : Calendar {
    return Calendar.getInstance(
        TimeZone.getTimeZone("Asia/Seoul"),
        Locale.KOREA
    )
}

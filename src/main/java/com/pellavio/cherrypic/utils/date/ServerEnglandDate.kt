package com.pellavio.cherrypic.utils.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The server's date-time form: ISO 8601 in UTC (England's zone), e.g. "2024-03-05T01:02:03.004Z". */
const val SERVER_DATE_FORM = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

fun serverDateFormat(): SimpleDateFormat =
    SimpleDateFormat(SERVER_DATE_FORM, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** Parses a server date-time string; a string in another form throws ParseException. */
fun getServerEnglandDate(isoTimeString: String): Date = serverDateFormat().parse(isoTimeString)!!

@JvmName("getServerEnglandDateOf")
fun String.getServerEnglandDate(): Date = getServerEnglandDate(this)

@JvmName("getKoreaCalendarOf")
fun Date.getKoreaCalendar(): Calendar = getKoreaCalendar(this)

/** A new Seoul calendar set to now on each read, so callers may change it freely. */
val koreaCalendar: Calendar
    @JvmName("koreaCalendarNow") get() = getKoreaCalendar()

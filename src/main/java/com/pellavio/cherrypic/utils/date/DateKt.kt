/*
 * Compares a calendar day with today's date in the Seoul time zone and returns a negative, zero or
 * positive Int as the day is before, on or after today.
 */
package com.pellavio.cherrypic.utils.date

import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue

import java.util.Calendar

fun compareWithToday(month: CherrypicMonthValue, date: Int) : Int {
    return compareWithToday(year = month.year, month = month.month, date = date)
}

fun compareWithToday(year: Int, month: Int, date: Int) : Int {
    val koreaCalendar = getKoreaCalendar()
    // Packs year, month and day into one decimal number so that integer order matches day order;
    // for example month 3 and day 5 contribute 305. Calendar.MONTH is zero-based, hence the +1.
    val today = (koreaCalendar[Calendar.YEAR] * 10_000) + ((koreaCalendar[Calendar.MONTH] + 1) * 100) + koreaCalendar[Calendar.DAY_OF_MONTH]
    val dayNum = (year * 10_000) + (month * 100) + date
    // Callers get only the sign of compareTo, not a count of days.
    return dayNum.compareTo(today)
}

/*
 * Builds a CherrypicMonthValue for one month of the Seoul calendar: its year, one-based month
 * number, weekday of the first day, day count and localized names. A year or month left null falls
 * back to the current one.
 */
package com.pellavio.cherrypic.utils.date

import android.content.Context

import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.getMonthName
import com.pellavio.cherrypic.models.vo.date.getYearMonthName

import java.util.Calendar

fun getMonth(year: Int? = null, month: Int? = null, context: Context): CherrypicMonthValue {
    val koreaCalendar: Calendar = getKoreaCalendar()

    year?.let {
        koreaCalendar.set(Calendar.YEAR, year)
    }

    month?.let {
        // month goes straight into the zero-based Calendar.MONTH, while the returned month is
        // one-based; for example, month = 2 selects March and returns 3. Out-of-range values roll
        // over under the lenient default Calendar.
        koreaCalendar.set(Calendar.MONTH, month)
    }

    // Day 1 makes getDayOfWeek report the month's first weekday. Setting it before any field is
    // read also stops a current day such as 31 from spilling into the next month.
    koreaCalendar.set(Calendar.DAY_OF_MONTH, 1)

    return CherrypicMonthValue(
        year = koreaCalendar.get(Calendar.YEAR),
        month = koreaCalendar.get(Calendar.MONTH) + 1,
        firstDayOfWeek = koreaCalendar.getDayOfWeek(),
        dateCount = koreaCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
        monthName = koreaCalendar.getMonthName(context),
        yearMonthName = koreaCalendar.getYearMonthName(context)
    )
}

/*
 * Builds and compares CherrypicMonthValue objects from calendars obtained through koreaCalendar.
 * Each builder pins the calendar to day 1 of the month it wants and shifts it if needed. It then
 * reads the year, the 1-based month, the weekday, the day count and two localized names. The name
 * helpers map the 0-based Calendar.MONTH to string resources. The JvmName functions at the end
 * expose the extensions to Java as static methods on CherrypicMonthValueKt.
 */
@file:JvmName("CherrypicMonthValueKt")

package com.pellavio.cherrypic.models.vo.date

import android.content.Context
import android.icu.text.DateFormat

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.date.getDayOfWeek
import com.pellavio.cherrypic.utils.date.koreaCalendar

import java.util.Calendar

/**
 * Orders by year, then by month, and ignores every other field. For example, 2022-08 against
 * 2023-01 gives -1 because its year is lower, 2022-08 against 2022-03 gives 1, and the same year
 * and month gives 0.
 */
fun CherrypicMonthValue.compare(target: CherrypicMonthValue): Int {
    return if (this.year == target.year && this.month == target.month) {
        0
    } else if (this.year > target.year || (this.year == target.year && this.month > target.month)) {
        1
    } else {
        -1
    }
}

/**
 * One calendar is set to day 1 of this value's month, using month - 1 because Calendar.MONTH
 * counts from 0. The other keeps the date koreaCalendar supplies, with only its day set to 1. Only
 * their YEAR and MONTH are compared.
 */
fun CherrypicMonthValue.isNow(): Boolean {
    // 조회할 스냅 캘린더 설정
    val thisCalendar = koreaCalendar.apply {
        set(Calendar.YEAR, this@isNow.year)
        set(Calendar.MONTH, this@isNow.month - 1)
        set(Calendar.DATE, 1)
    }

    // 현재 날짜의 스냅 캘린더 조회
    val currentCalendar = koreaCalendar.apply {
        set(Calendar.DATE, 1)
    }

    return thisCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
        thisCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)
}

/**
 * Moves the supplied date to day 1 so that getDayOfWeek reads the weekday of the first. It adds 1
 * to the 0-based MONTH, and getActualMaximum(DATE) gives the month length, for example 29 for
 * February 2024.
 */
fun getThisMonth(context: Context): CherrypicMonthValue {
    val targetCalendar = koreaCalendar.apply {
        set(Calendar.DATE, 1)
    }

    return CherrypicMonthValue(
        targetCalendar.get(Calendar.YEAR),
        targetCalendar.get(Calendar.MONTH) + 1,
        targetCalendar.getDayOfWeek(),
        targetCalendar.getActualMaximum(Calendar.DATE),
        targetCalendar.getMonthName(context),
        targetCalendar.getYearMonthName(context)
    )
}

fun CherrypicMonthValue.getNextMonth(context: Context): CherrypicMonthValue {
    val nextCalendar = koreaCalendar.apply {
        this.set(Calendar.YEAR, this@getNextMonth.year)
        this.set(Calendar.MONTH, this@getNextMonth.month - 1)
        // The day is set to 1 before the add, so the weekday read below is that of the month's
        // first day. The add also rolls the year, so December 2022 becomes January 2023.
        this.set(Calendar.DATE, 1)
        this.add(Calendar.MONTH, 1)
    }

    return CherrypicMonthValue(
        nextCalendar.get(Calendar.YEAR),
        nextCalendar.get(Calendar.MONTH) + 1,
        nextCalendar.getDayOfWeek(),
        nextCalendar.getActualMaximum(Calendar.DATE),
        nextCalendar.getMonthName(context),
        nextCalendar.getYearMonthName(context)
    )
}

fun CherrypicMonthValue.getPrevMonth(context: Context): CherrypicMonthValue {
    val prevCalendar = koreaCalendar.apply {
        this.set(Calendar.YEAR, this@getPrevMonth.year)
        this.set(Calendar.MONTH, this@getPrevMonth.month - 1)
        this.set(Calendar.DATE, 1)
        // Stepping back from January rolls the year back as well: January 2023 becomes December
        // 2022, giving month 12 and 31 days.
        this.add(Calendar.MONTH, -1)
    }

    return CherrypicMonthValue(
        prevCalendar.get(Calendar.YEAR),
        prevCalendar.get(Calendar.MONTH) + 1,
        prevCalendar.getDayOfWeek(),
        prevCalendar.getActualMaximum(Calendar.DATE),
        prevCalendar.getMonthName(context),
        prevCalendar.getYearMonthName(context)
    )
}

/**
 * Maps the 0-based Calendar.MONTH to a full month-name resource, so 7 gives August. Any value
 * outside 0 to 11 yields an empty string.
 */
fun Calendar.getMonthName(context: Context): String {
    return when (this.get(Calendar.MONTH)) {
        0 -> context.getString(R.string.common_january)
        1 -> context.getString(R.string.common_february)
        2 -> context.getString(R.string.common_march)
        3 -> context.getString(R.string.common_april)
        4 -> context.getString(R.string.common_may)
        5 -> context.getString(R.string.common_june)
        6 -> context.getString(R.string.common_july)
        7 -> context.getString(R.string.common_august)
        8 -> context.getString(R.string.common_september)
        9 -> context.getString(R.string.common_october)
        10 -> context.getString(R.string.common_november)
        11 -> context.getString(R.string.common_december)
        else -> ""
    }
}

fun Calendar.getYearMonthName(context: Context): String {
    val year = this.get(Calendar.YEAR)

    // Fills template_year_month with the year as the first argument and the short month name as
    // the second. Months outside 0 to 11 yield an empty string.
    return when (this.get(Calendar.MONTH)) {
        0 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_january_short))
        1 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_february_short))
        2 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_march_short))
        3 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_april_short))
        4 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_may_short))
        5 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_june_short))
        6 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_july_short))
        7 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_august_short))
        8 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_september_short))
        9 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_october_short))
        10 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_november_short))
        11 -> String.format(context.getString(R.string.template_year_month), year, context.getString(R.string.common_december_short))
        else -> ""
    }
}

fun Calendar.getMonthDateName(): String {
    // ICU resolves the skeleton for the default locale into an abbreviated month and a two-digit
    // day. The order and separators depend on that locale.
    val dateFormat = DateFormat.getInstanceForSkeleton("MMMdd")

    return dateFormat.format(this.time)
}

/**
 * These wrappers give Java callers static methods, named through JvmName, that delegate to the
 * extension functions above.
 */
@JvmName("compareOf")
fun compare(month: CherrypicMonthValue, target: CherrypicMonthValue): Int = month.compare(target)

@JvmName("isNowOf")
fun isNow(month: CherrypicMonthValue): Boolean = month.isNow()

@JvmName("prevMonthOf")
fun getPrevMonth(month: CherrypicMonthValue, context: Context): CherrypicMonthValue = month.getPrevMonth(context)

@JvmName("monthNameOf")
fun getMonthName(calendar: Calendar, context: Context): String = calendar.getMonthName(context)

@JvmName("yearMonthNameOf")
fun getYearMonthName(calendar: Calendar, context: Context): String = calendar.getYearMonthName(context)

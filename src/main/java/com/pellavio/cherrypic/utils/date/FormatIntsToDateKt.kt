/*
 * Builds year-month-day strings with dot or dash separators, from separate integers or from a
 * Calendar. The Calendar variants read fields in the Calendar's own time zone and raise the
 * zero-based MONTH by one before passing the values to the integer builders.
 */
package com.pellavio.cherrypic.utils.date

import java.util.Calendar

fun formatIntsToDottedDate(year: Int, month: Int, date: Int): String {
    val dateFormatted = StringBuilder()
    dateFormatted.append(year)
    dateFormatted.append(".")

    // Only single-digit month and day get a leading zero, and the year is never padded; for
    // example year 5, month 3 and day 7 give 5.03.07.
    if(month < 10){
        dateFormatted.append("0")
    }
    dateFormatted.append(month)
    dateFormatted.append(".")

    if(date < 10){
        dateFormatted.append("0")
    }
    dateFormatted.append(date)

    return dateFormatted.toString()
}

/**
 * Applies the same padding rules as the dotted form, with dashes between the parts.
 */
fun formatIntsToDashedDate(year: Int, month: Int, date: Int): String {
    val dateFormatted = StringBuilder()
    dateFormatted.append(year)
    dateFormatted.append("-")

    if(month < 10){
        dateFormatted.append("0")
    }
    dateFormatted.append(month)
    dateFormatted.append("-")

    if(date < 10){
        dateFormatted.append("0")
    }
    dateFormatted.append(date)

    return dateFormatted.toString()
}

fun Calendar.formatCalendarToDottedDate(): String {
    return formatIntsToDottedDate(
        year = get(Calendar.YEAR),
        month = get(Calendar.MONTH) + 1,
        date = get(Calendar.DATE)
    )
}

fun Calendar.formatCalendarToDashedDate(): String {
    return formatIntsToDashedDate(
        year = get(Calendar.YEAR),
        month = get(Calendar.MONTH) + 1,
        date = get(Calendar.DATE)
    )
}

/**
 * JvmName keeps this Java signature apart from the extension above, which also compiles to a
 * static method that takes one Calendar.
 */
@JvmName("formatCalendarToDashedDateOf")
fun formatCalendarToDashedDate(calendar: Calendar): String = calendar.formatCalendarToDashedDate()

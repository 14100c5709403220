package com.pellavio.cherrypic.repositories.repo

import android.content.Context

import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.getMonthDateName
import com.pellavio.cherrypic.models.vo.date.getNextMonth
import com.pellavio.cherrypic.utils.date.getKoreaCalendar

import java.util.Calendar

/**
 * True only before 23:59:59 Korea time on 31 May 2024, or 30 June 2024 when isLast; Calendar
 * months are zero-based, so 4 is May.
 */
fun checkInSpecialGiftAvailable(isLast: Boolean): Boolean {
    val date = getKoreaCalendar().apply {
        set(Calendar.YEAR, 2024)
        set(Calendar.MONTH, if (isLast) 5 else 4)
        set(Calendar.DATE, if (isLast) 30 else 31)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }.time.time
    return getKoreaCalendar().time.time < date
}

fun CherrypicMonthValue.getCheckInReceiveLimitMonthDate(context: Context): String {
    // The deadline is the next month's date, built with month - 1 because the value's month is
    // one-based while Calendar is zero-based.
    return with(getNextMonth(context)) {
        getMonthDateName(
            getKoreaCalendar().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DATE, dateCount)
            }
        )
    }
}

// Replaces only the first [limit] occurrences of [oldValue] with [newValue].
internal fun String.replace(oldValue: String, newValue: String, limit: Int): String {
    var count = 0
    // The pattern is escaped so oldValue matches literally; a limit of zero or less leaves the
    // string unchanged.
    return Regex(Regex.escape(oldValue)).replace(this) {
        if (count++ < limit) newValue else it.value
    }
}

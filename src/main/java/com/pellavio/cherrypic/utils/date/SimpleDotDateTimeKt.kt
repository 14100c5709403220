/*
 * Formats a server timestamp as year.month.day hour:minute:second in Seoul wall-clock time,
 * padding every field except the year to two digits.
 */
package com.pellavio.cherrypic.utils.date

import java.util.Calendar

fun getSimpleDotDateTime(isoTimeString: String): String{
    val date = getServerEnglandDate(isoTimeString)

    val calendar = getKoreaCalendar(date)

    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH] + 1
    val day = calendar[Calendar.DATE]
    // HOUR_OF_DAY runs from 0 to 23, so afternoon hours print as 13 to 23 with no AM/PM marker.
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val min = calendar[Calendar.MINUTE]
    val sec = calendar[Calendar.SECOND]

    return "$year.${if(month < 10) "0$month" else month}.${if(day < 10) "0$day" else day} ${if(hour < 10) "0$hour" else hour}:${if(min < 10) "0$min" else min}:${if(sec < 10) "0$sec" else sec}"
}

/**
 * JvmName keeps the Java static signature apart from the String-parameter function above.
 */
@JvmName("simpleDotDateTimeOf")
fun String.getSimpleDotDateTime(): String = getSimpleDotDateTime(this)

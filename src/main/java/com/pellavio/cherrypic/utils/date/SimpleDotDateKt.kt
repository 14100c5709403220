/*
 * Converts a server timestamp into a zero-padded year.month.day string for the Seoul zone.
 */
package com.pellavio.cherrypic.utils.date

import java.util.Calendar

fun getEnglandDateFormatToKoreanDateDotted(isoTimeString: String): String{
    val date = getServerEnglandDate(isoTimeString)

    // Fields come from the Seoul calendar, so an instant late in the day in another zone can land
    // on the next Seoul date.
    val calendar = getKoreaCalendar(date)

    val month = (calendar[Calendar.MONTH] + 1)
    val day = calendar[Calendar.DAY_OF_MONTH]
    val year = calendar[Calendar.YEAR]

    return "$year.${if(month < 10) "0$month" else month}.${if(day < 10) "0$day" else day}"
}

/**
 * JvmName keeps the Java static signature apart from the String-parameter function above.
 */
@JvmName("englandDateFormatToKoreanDateDottedOf")
fun String.getEnglandDateFormatToKoreanDateDotted(): String = getEnglandDateFormatToKoreanDateDotted(this)

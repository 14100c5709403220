/*
 * Maps a Calendar's DAY_OF_WEEK number, where 1 is Sunday and 7 is Saturday, to the matching
 * ETypeDayOfWeek constant.
 */
package com.pellavio.cherrypic.utils.date

import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek

import java.util.Calendar

fun Calendar.getDayOfWeek() : ETypeDayOfWeek {
    return when(get(Calendar.DAY_OF_WEEK)){
        1 -> ETypeDayOfWeek.SUN
        2 -> ETypeDayOfWeek.MON
        3 -> ETypeDayOfWeek.TUE
        4 -> ETypeDayOfWeek.WED
        5 -> ETypeDayOfWeek.THU
        6 -> ETypeDayOfWeek.FRI
        7 -> ETypeDayOfWeek.SAT
        else -> {
            // Any value outside 1..7 throws a plain Exception.
            throw Exception("")
        }
    }
}

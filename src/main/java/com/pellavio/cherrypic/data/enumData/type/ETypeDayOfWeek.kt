/*
 * Represents days of the week, indexed from Sunday at 0, with a label resource and a display
 * colour for each day. Sunday alone is coloured red, and every other day is gray.
 */
package com.pellavio.cherrypic.data.enumData.type

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.getSTICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.getSTICKIT_RED0

enum class ETypeDayOfWeek{
    SUN, MON, TUE, WED, THU, FRI, SAT;
    companion object{
        /**
         * Index order matches the ordinals, so index 3 gives WED. Unlike the other lookups here,
         * an index outside 0 to 6 throws IllegalArgumentException rather than returning a
         * fallback.
         */
        fun getDayOfWeekByIndex(index : Int): ETypeDayOfWeek{
            return when(index){
                0 -> { SUN }
                1 -> { MON }
                2 -> { TUE }
                3 -> { WED }
                4 -> { THU }
                5 -> { FRI }
                6 -> { SAT }
                else -> throw IllegalArgumentException("Invalid day of week index $index")
            }
        }
    }
}

fun ETypeDayOfWeek.getStringRes() : Int{
    return when(this){
        ETypeDayOfWeek.SUN -> R.string.common_sunday
        ETypeDayOfWeek.MON -> R.string.common_monday
        ETypeDayOfWeek.TUE -> R.string.common_tuesday
        ETypeDayOfWeek.WED -> R.string.common_wednesday
        ETypeDayOfWeek.THU -> R.string.common_thursday
        ETypeDayOfWeek.FRI -> R.string.common_friday
        ETypeDayOfWeek.SAT -> R.string.common_saturday
    }
}

fun ETypeDayOfWeek.getColor() : Color {
    return when(this){
        // Only Sunday gets the red colour, and the else branch covers the six other days.
        ETypeDayOfWeek.SUN -> getSTICKIT_RED0()
        else -> getSTICKIT_GRAY0()
    }
}

/**
 * The getter would otherwise compile to getColor(ETypeDayOfWeek), the same JVM signature as the
 * extension function above, so it is renamed to colorOf.
 */
val ETypeDayOfWeek.color: Color
    @JvmName("colorOf") get() = getColor()

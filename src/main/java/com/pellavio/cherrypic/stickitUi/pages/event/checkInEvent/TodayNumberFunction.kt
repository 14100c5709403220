/*
 * Supplies today's day of month from the Korea calendar for the selected current month, and null
 * for a past month or when nothing is selected.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import com.pellavio.cherrypic.utils.date.koreaCalendar
import java.util.Calendar

internal class TodayNumberFunction(private val viewModel: CheckInEventViewModel) : () -> Int? {
    override fun invoke(): Int? =
        viewModel.selectedMonth.value?.run { if (!isPast) koreaCalendar.get(Calendar.DAY_OF_MONTH) else null }
}

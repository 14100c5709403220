/*
 * Stores in the given state the number of seconds left until 23:59:59 of the current day, taking
 * the date from the Korea calendar.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond

import java.util.Calendar

private class RefreshTimeLeftAction(
    private val timeLeftUntilNextDay: androidx.compose.runtime.MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        // Seconds remaining until the end of the current day in Korea time
        val now = getKoreaCalendar()
        now.set(Calendar.HOUR_OF_DAY, 23)
        now.set(Calendar.MINUTE, 59)
        now.set(Calendar.SECOND, 59)
        // Milliseconds are left as they are and dropped by the division. For example, a current
        // time of 23:00:00 gives 3599 seconds left, and 23:59:59 gives 0.
        val endOfDayInSeconds = now.time.time / 1000
        timeLeftUntilNextDay.value = endOfDayInSeconds - getCurrentEpochSecond()
    }
}

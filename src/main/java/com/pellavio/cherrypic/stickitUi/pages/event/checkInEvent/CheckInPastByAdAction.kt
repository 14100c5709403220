/*
 * Handles a tap on a calendar day by ignoring it when no month is selected, the month is past, the
 * day is already checked in or the day is today. Otherwise, for a logged-in user, it asks the view
 * model about ad availability, and for anyone else it calls popBack.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.isCheckIn

import java.util.Calendar

private class CheckInPastByAdAction(
    private val viewModel: CheckInEventViewModel,
    private val today: androidx.compose.runtime.State<Int?>,
    private val popBack: () -> Unit,
    private val showAdCheckInConfirmDialog: (Calendar) -> Unit,
) : (Calendar) -> Unit {
    override fun invoke(selectedDay: Calendar) {
        val month = viewModel.selectedMonth.value ?: return
        // Only days of the current month that are not yet checked in, excluding today
        if (month.isPast || month.checkInState[selectedDay.get(Calendar.DAY_OF_MONTH) - 1].isCheckIn()) return
        val day = selectedDay.get(Calendar.DAY_OF_MONTH)
        // If today holds null, this comparison never matches, so no day is skipped on that ground.
        if (day == today.value) return
        if (viewModel.isLogin) {
            // The confirm dialog opens only from the callback passed to checkAdAvailable, not
            // directly here.
            viewModel.checkAdAvailable {
                showAdCheckInConfirmDialog(selectedDay)
            }
        } else {
            popBack()
        }
    }
}

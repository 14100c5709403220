/*
 * Reports whether every day of the selected month is checked in. It returns false when no month is
 * selected, and true for an empty checkInState, since all then holds trivially.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.isCheckIn

private class SelectedMonthIsCompleteAction(
    private val viewModel: CheckInEventViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val month = viewModel.selectedMonth.value ?: return false
        return month.checkInState.all { it.isCheckIn() }
    }
}

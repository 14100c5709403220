/*
 * Reports whether the selected month is past, treating a missing selected month as not past.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private class SelectedMonthIsPastAction(
    private val viewModel: CheckInEventViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.selectedMonth.value?.isPast ?: false
    }
}

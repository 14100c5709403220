/*
 * Returns the view model's selectThisMonth as the next-month handler only when the selected month
 * is past. With no selected month, or with the current one, it returns null.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import kotlin.reflect.KFunction

private class NextMonthSelectionAction(
    private val viewModel: CheckInEventViewModel,
) : () -> KFunction<Unit>? {
    override fun invoke(): KFunction<Unit>? {
        val month = viewModel.selectedMonth.value ?: return null
        return if (month.isPast) {
            viewModel::selectThisMonth
        } else {
            null
        }
    }
}

/*
 * Returns selectLastMonth as the previous-month handler only when the selected month is the
 * current one and a last month exists. Otherwise, including when no month is selected, it returns
 * null.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import kotlin.reflect.KFunction

private class PrevMonthSelectionAction(
    private val viewModel: CheckInEventViewModel,
) : () -> KFunction<Unit>? {
    override fun invoke(): KFunction<Unit>? {
        val month = viewModel.selectedMonth.value ?: return null
        return if (!month.isPast && viewModel.lastMonth.value != null) {
            viewModel::selectLastMonth
        } else {
            null
        }
    }
}

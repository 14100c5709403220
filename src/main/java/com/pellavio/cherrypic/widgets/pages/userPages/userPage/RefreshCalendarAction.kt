/*
 * Reloads the calendar's date list for this user's target month through the calendar view model,
 * passing the error and disconnect handlers along.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class RefreshCalendarAction(private val calendarViewModel: CherrypicNewCalendarUiViewModel, private val userId: Long, private val onError: (String) -> Unit, private val onDisconnected: () -> Unit) : () -> Unit {
    override fun invoke() {
        calendarViewModel.loadTargetMonthDateList(
            userId = userId,
            onError = onError,
            onDisconnected = onDisconnected
        )
    }
}

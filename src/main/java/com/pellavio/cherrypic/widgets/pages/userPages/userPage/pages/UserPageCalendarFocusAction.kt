/*
 * Passes the navigation callback the same padded year-month-day string as the add action, but
 * takes the day from the view model's focused date and leaves the focus as it is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class UserPageCalendarFocusAction(
    private val navigateToNoteForAddCalendar: (String) -> Unit,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
) : () -> Unit {
    override fun invoke() {
        // focusedDate must be set before invoke, because the !! throws on null.
        navigateToNoteForAddCalendar(
            "${calendarViewModel.targetMonth.value.year}-" +
                "${if (calendarViewModel.targetMonth.value.month < 10) "0" else ""}" +
                "${calendarViewModel.targetMonth.value.month}-" +
                "${if (calendarViewModel.focusedDate.value!! < 10) "0" else ""}" +
                calendarViewModel.focusedDate.value.toString()
        )
    }
}

/*
 * Clears the focused date, then passes the navigation callback a padded year-month-day string
 * built from the view model's target month and a zero-based day index.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class UserPageCalendarAddAction(
    private val focusDate: (Int?) -> Unit,
    private val navigateToNoteForAddCalendar: (String) -> Unit,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        focusDate(null)
        // The day is index + 1, and month and day each get a leading zero below 10, so month 3
        // with index 8 gives the segments 03 and 09.
        navigateToNoteForAddCalendar(
            "${calendarViewModel.targetMonth.value.year}-" +
                "${if (calendarViewModel.targetMonth.value.month < 10) "0" else ""}" +
                "${calendarViewModel.targetMonth.value.month}-" +
                "${if (index + 1 >= 10) "" else "0"}" +
                "${index + 1}"
        )
    }
}

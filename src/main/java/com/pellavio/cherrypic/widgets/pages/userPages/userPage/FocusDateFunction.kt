/*
 * Forwards a day number from the user page to the calendar view model's focusDate; a null day is
 * passed on unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class FocusDateFunction(private val calendarViewModel: CherrypicNewCalendarUiViewModel) : (Int?) -> Unit {
    override fun invoke(day: Int?) {
        calendarViewModel.focusDate(date = day)
    }
}

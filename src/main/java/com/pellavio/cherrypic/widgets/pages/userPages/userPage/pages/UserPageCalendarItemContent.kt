/*
 * Renders one calendar day cell into a BoxScope the caller supplies: an add button in edit mode,
 * an empty cell otherwise. Every cell shares the constructor values, while the index passed on
 * each call picks the day the add button navigates to.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.DateEmptyContent
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.DatePostAddButtonContent

class UserPageCalendarItemContent(
    private val editMode: Boolean,
    private val screenType: State<ETypeScreenByWidth>,
    private val focusDate: (Int?) -> Unit,
    private val navigateToNoteForAddCalendar: (String) -> Unit,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope, index: Int) {
        // editMode is a constructor value, so changing the mode takes a new instance rather than a
        // new call.
        if (editMode) {
            // The action is rebuilt each time the cell is composed and captures index, so index 0
            // navigates to day 01.
            boxScope.DatePostAddButtonContent(
                screenType = screenType,
                onClick = UserPageCalendarAddAction(
                    focusDate = focusDate,
                    navigateToNoteForAddCalendar = navigateToNoteForAddCalendar,
                    calendarViewModel = calendarViewModel,
                    index = index
                )
            )
        } else {
            boxScope.DateEmptyContent()
        }
    }
}

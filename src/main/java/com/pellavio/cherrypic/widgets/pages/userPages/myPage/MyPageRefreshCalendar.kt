/*
 * Function object that reloads the calendar's target-month date list for the current user,
 * forwarding the error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class MyPageRefreshCalendar(
    private val userValue: State<MyUserValue?>,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A null user value makes the call a silent no-op, unlike the load-more action, which
        // requires a user.
        userValue.value?.let {
            calendarViewModel.loadTargetMonthDateList(
                userId = it.userId,
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }
}

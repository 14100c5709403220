/*
 * Function object that asks the calendar view model to load more posts for the focused date of the
 * current user, forwarding the error and disconnection callbacks unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class MyPageLoadMoreFocusedDatePostList(
    private val userValue: State<MyUserValue?>,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
    private val onError: (errorMsg: String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The user state is read at call time and `!!` throws if it is still null, so this must
        // only run once a user value exists.
        calendarViewModel.loadMoreFocusedDatePostList(
            userId = userValue.value!!.userId,
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}

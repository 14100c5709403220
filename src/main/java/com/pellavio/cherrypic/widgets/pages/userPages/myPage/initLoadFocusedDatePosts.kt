/*
 * Starts loading the focused date's posts for the current user through the calendar view model,
 * only when the page uses cherry style.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

fun initLoadFocusedDatePosts(
    viewModel: MyPageViewModel,
    userValue: State<MyUserValue?>,
    calendarViewModel: CherrypicNewCalendarUiViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    if (viewModel.usingCherryStyle) {
        // The !! throws if no user value is loaded while cherry style is on.
        val userId = userValue.value!!.userId
        calendarViewModel.initLoadFocusedDatePostList(
            userId = userId,
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}

/*
 * Asks the calendar view model for more posts on the focused date for this user; failures go to
 * onError and lost connections go to onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

class LoadMoreFocusedDatePostListAction(private val calendarViewModel: CherrypicNewCalendarUiViewModel, private val userId: Long, private val onError: (String) -> Unit, private val onDisconnected: () -> Unit) : () -> Unit {
    override fun invoke() {
        calendarViewModel.loadMoreFocusedDatePostList(
            userId = userId,
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}

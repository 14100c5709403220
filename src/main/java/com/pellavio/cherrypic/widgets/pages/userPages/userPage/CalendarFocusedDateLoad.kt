/*
 * Forwards the focused-date post list load to the calendar view model, passing the user id and
 * both failure callbacks through unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

/**
 * 포커스된 날짜의 포스트 목록 로드 트리거
 */
fun loadFocusedDatePosts(
    calendarViewModel: CherrypicNewCalendarUiViewModel,
    userId: Long,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    calendarViewModel.initLoadFocusedDatePostList(
        userId = userId,
        onError = onError,
        onDisconnected = onDisconnected
    )
}

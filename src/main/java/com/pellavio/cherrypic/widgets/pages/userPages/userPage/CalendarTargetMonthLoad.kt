/*
 * Forwards the target month's date list load to the calendar view model, passing the user id and
 * both failure callbacks through unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

/**
 * 대상 월 날짜 목록 로드 트리거
 */
fun loadTargetMonthDates(
    calendarViewModel: CherrypicNewCalendarUiViewModel,
    userId: Long,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    calendarViewModel.loadTargetMonthDateList(
        userId = userId,
        onError = onError,
        onDisconnected = onDisconnected
    )
}

/*
 * Read-only Compose State values for a calendar view: the target month with two flags about it, a
 * map of per-date values keyed by Int, refresh status, and the focused date with its posts.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarDatePostValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarMonthDateValue

interface CherrypicNewCalendarUiViewModelBase {
    val targetMonth: State<CherrypicMonthValue>
    val targetMonthIsNow: State<Boolean>
    val targetMonthIsCreatedAt: State<Boolean>
    val targetMonthDateList: State<Map<Int, UserCalendarMonthDateValue>>
    val refreshing: State<Boolean>
    /**
     * Nullable, so it can hold the case where no date is focused.
     */
    val focusedDate: State<Int?>
    val focusedDatePostList: State<List<UserCalendarDatePostValue>>
}

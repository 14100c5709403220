/*
 * Builds a CherrypicNewCalendarUiViewModel during composition, backing its fields with
 * rememberSaveable states so the calendar's month, focused date, post lists and flags survive
 * recomposition and saved-state restoration. The caller supplies createdAtMonth, while the
 * application, user info, repository provider and coroutine scope are fetched here. Each
 * recomposition constructs a new view model object, but all of them share the same remembered
 * states.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarDatePostValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarMonthDateValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.date.getMonth

@Composable
fun getCherrypicNewCalendarUiViewModel(
    createdAtMonth: State<CherrypicMonthValue>,
): CherrypicNewCalendarUiViewModel {

    val appContext = LocalContext.current.applicationContext

    // getMonth runs only when no remembered or restored value exists, so later month changes are
    // not overwritten on recomposition.
    val targetMonth = rememberSaveable {
        mutableStateOf(getMonth(context = appContext))
    }

    val targetMonthPostList = rememberSaveable{
        // Starts as an empty map keyed by Int, so nothing is shown until the view model fills it.
        mutableStateOf(emptyMap<Int, UserCalendarMonthDateValue>())
    }

    val focusedDate = rememberSaveable{
        // Null means no date is focused yet.
        mutableStateOf<Int?>(null)
    }

    val focusedDatePostList = rememberSaveable{
        mutableStateOf(emptyList<UserCalendarDatePostValue>())
    }

    val isViewModeSelected = rememberSaveable {
        mutableStateOf(false)
    }

    val selectedDateInMillis = rememberSaveable{
        mutableStateOf<Long?>(null)
    }

    val isAllPicturesMode =  rememberSaveable {
            mutableStateOf(false)
    }



    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // This scope is cancelled when this composable leaves composition, which also cancels any work
    // the view model launches in it.
    val coroutineScope = rememberCoroutineScope()

    return CherrypicNewCalendarUiViewModel(
        createdAtMonth = createdAtMonth,
        _refreshing = isViewModeSelected,
        _lastIndex = selectedDateInMillis,
        _hasNext = isAllPicturesMode,
        _focusedDatePostList = focusedDatePostList,
        _targetMonth = targetMonth,
        _focusedDate = focusedDate,
        _targetMonthDateList = targetMonthPostList,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = coroutineScope,
    )
}

/*
 * Drives a month calendar screen, keeping the shown month, the focused day, a per-day map for that
 * month and a paged list of posts for the focused day, all held in Compose state passed in by the
 * caller. loadTargetMonthDateList fills the day map from the user repository.
 * initLoadFocusedDatePostList resets paging and fetches the first page for the focused day, and
 * loadMoreFocusedDatePostList appends later pages, using the last post id as a cursor. Network
 * calls run on the IO dispatcher, while the error and disconnect callbacks are switched to Main.
 * The loaders read the month and focus only when they run, and nothing here reloads when those
 * change.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.compare
import com.pellavio.cherrypic.models.vo.date.getNextMonth
import com.pellavio.cherrypic.models.vo.date.getPrevMonth
import com.pellavio.cherrypic.models.vo.date.isNow
import com.pellavio.cherrypic.models.vo.user.UserCalendarDatePostValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarMonthDateValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CherrypicNewCalendarUiViewModel(
    private val createdAtMonth: State<CherrypicMonthValue?>,
    private val _refreshing: MutableState<Boolean>,
    private val _lastIndex: MutableState<Long?>,
    private val _hasNext: MutableState<Boolean>,
    private val _focusedDatePostList: MutableState<List<UserCalendarDatePostValue>>,
    private val _targetMonth: MutableState<CherrypicMonthValue>,
    private val _focusedDate: MutableState<Int?>,
    private val _targetMonthDateList: MutableState<Map<Int, UserCalendarMonthDateValue>>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase, CherrypicNewCalendarUiViewModelBase {
    override val targetMonth = _targetMonth
    override val focusedDate = _focusedDate
    /**
     * Recomputed whenever targetMonth changes, so it stays in step with month navigation.
     */
    override val targetMonthIsNow = derivedStateOf { isNow(targetMonth.value) }

    /**
     * False while createdAtMonth is null; otherwise true only when compare returns 0 for the shown
     * month.
     */
    override val targetMonthIsCreatedAt = derivedStateOf {
        createdAtMonth.value?.let {
            compare(targetMonth.value, it) == 0
        } ?: false
    }

    override val focusedDatePostList = _focusedDatePostList
    override val targetMonthDateList = _targetMonthDateList
    override val refreshing: State<Boolean> = _refreshing

    /**
     * Read again on each access, so every repository call uses the current token, and it throws a
     * NullPointerException if none is stored.
     */
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()!!

    private val userRepo = repoProvider.userRepo()

    /**
     * The map is cleared before the connectivity check, so an offline call still hides the
     * previous month's days and leaves refreshing untouched.
     */
    fun loadTargetMonthDateList(userId: Long, onError: (String)->Unit, onDisconnected: ()->Unit) = viewModelScope.launch(Dispatchers.IO) {
        _targetMonthDateList.value = mapOf()
        isNetworkConnectedNow().let {
            if (!it) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
        }

        _refreshing.value = true
        targetMonth.value.apply {
            userRepo.getUserCalendarMonth(
                accessToken,
                userId,
                year,
                month
            ).let {
                if(isError(it))
                    withContext(Dispatchers.Main) { onError(it.message) }
                else {
                    // Every day from 1 to dateCount gets a key, and days without a matching
                    // response entry get Empty. For example, with dateCount 30 and data only for
                    // day 3, the map has 30 keys, and 29 of them are Empty. Entries from another
                    // year or month are ignored.
                    _targetMonthDateList.value = buildMap {
                        (1..dateCount).forEach { date ->
                            this[date] = it.data?.firstOrNull { data ->
                                data.year == year && data.month == month && data.date == date
                            } ?: UserCalendarMonthDateValue.Empty
                        }
                    }
                }
            }
        }
        // Reached after both the error and the success branch, so the indicator is cleared either
        // way.
        _refreshing.value = false
    }

    /**
     * Paging state is reset before the connectivity check, so going offline leaves an empty list
     * that cannot page further.
     */
    fun initLoadFocusedDatePostList(userId: Long, onError: (String)->Unit, onDisconnected: ()->Unit) = viewModelScope.launch(Dispatchers.IO) {
        _hasNext.value = false
        _lastIndex.value = null
        _focusedDatePostList.value = listOf()

        isNetworkConnectedNow().let {
            if (!it) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
        }

        // With no focused day, day 1 is requested.
        val focusedDate = _focusedDate.value ?: 1

        targetMonth.value.apply {
            userRepo.getUserCalendarDay(
                accessToken = accessToken,
                lastIndex = null,
                userId = userId,
                year = year,
                month = month,
                day = focusedDate
            ).let {
                if (isError(it)) {
                    withContext(Dispatchers.Main) {
                        onError(it.message)
                    }
                } else {
                    (it.data ?: listOf())
                        .apply {
                            if (this.isNotEmpty()){
                                _focusedDatePostList.value = listOf()
                                _focusedDatePostList.value = this
                                // The last post id becomes the cursor for the next page. hasNext
                                // turns on only when this first page is non-empty, and an empty
                                // later page turns it off again.
                                _lastIndex.value = last().postId
                                _hasNext.value = true
                                // The first post's thumbnail is written onto the focused day's
                                // entry in the month map.
                                updateMonthList(focusedDate, first().thumbnailUrl)
                            }
                        }
                }
            }
        }
    }

    /**
     * Works on a copy of the map, and only a Date entry gets the new thumbnail. A missing key or
     * another variant leaves the contents as they were, but a new map is still assigned.
     */
    fun updateMonthList(date: Int, thumbnail: String) {
        _targetMonthDateList.value.toMutableMap().apply {
            get(date)?.let {
                when(it) {
                    is UserCalendarMonthDateValue.Date -> {
                        this[date] = it.copy(
                            thumbnailUrl = thumbnail
                        )
                    }
                    else -> {}
                }
            }
        }.let {
            _targetMonthDateList.value = it
        }
    }

    fun loadMoreFocusedDatePostList(userId: Long, onError: (String)->Unit, onDisconnected: ()->Unit) = viewModelScope.launch(Dispatchers.IO) {
        // No request is made until a non-empty first page has set hasNext, or after an empty page
        // has cleared it.
        if (!_hasNext.value) return@launch

        isNetworkConnectedNow().let {
            if (!it) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
        }

        // The month, cursor and day are captured before the call so the result can be checked
        // against the state current when it returns.
        val tgtMonth = targetMonth.value
        val curIndex = _lastIndex.value
        val focusedDate = _focusedDate.value ?: 1

        userRepo.getUserCalendarDay(
            accessToken = accessToken,
            lastIndex = curIndex,
            userId = userId,
            year = tgtMonth.year,
            month = tgtMonth.month,
            day = focusedDate
        ).let {
            if(isError(it)) {
                withContext(Dispatchers.Main) {
                    onError(it.message)
                }
            }
            else {
                // A page for a date, month or cursor that is no longer current is dropped.
                if ((_focusedDate.value ?: 1) != focusedDate || compare(targetMonth.value, tgtMonth) != 0 || _lastIndex.value != curIndex) return@launch
                (it.data ?: listOf())
                    .apply data@{
                        if (this.isNotEmpty()){
                            _lastIndex.value = last().postId
                            // The list is copied and reassigned rather than changed in place, so
                            // the state holder receives a new value.
                            _focusedDatePostList.value.toMutableList().apply {
                                addAll(this@data)
                            }.let {
                                _focusedDatePostList.value = it
                            }
                        }
                        else {
                            // An empty page ends paging until initLoadFocusedDatePostList enables
                            // it again.
                            _hasNext.value = false
                        }
                    }
            }
        }
    }


    /**
     * Only records the focus, and loading posts for it is a separate call.
     */
    fun focusDate(date: Int?) {
        _focusedDate.value = date
    }

    /**
     * The focus is cleared first so a day number is not carried into a month that may have a
     * different day count.
     */
    fun changeToPrevMonth() {
        _focusedDate.value = null
        _targetMonth.value = targetMonth.value.getPrevMonth(appContext)
    }

    /**
     * Same order as changeToPrevMonth, with getNextMonth using the application context.
     */
    fun changeToNextMonth() {
        _focusedDate.value = null
        _targetMonth.value = targetMonth.value.getNextMonth(appContext)
    }
}

package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.data.enumData.category.ECategoryStatusHome
import com.pellavio.cherrypic.data.test.test.SERVER_DOMAIN_IS_PROD
import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun refreshHomePostList(
    model: NewHomeViewModel,
    onDisconnected: () -> Unit,
    onError: (String) -> Unit,
) {
    // The list is cleared on Main because the UI observes it.
    withContext(Dispatchers.Main) {
        clearPostList(model) // 기존 데이터 초기화
    }

    // Paging state is reset before the network check, so even a disconnected refresh restarts from
    // the first page.
    model.lastIndex.value = null // 처음부터 가져오기 위하여 초기화
    model.apply {
        recommendPageIndex.value = 0
        hasMore.value = false
    }

    (4..11).random()

    // 네트워크가 연결되지 않은 경우 네트워크에 연결되어 있지 않다는 문구 출력 그리고 실행 멈춤
    if (!model.isNetworkConnectedNow()) {
        withContext(Dispatchers.Main) {
            callOnDisconnectedFromPostJob(onDisconnected)
        }
        return
    }

    // Non-recommendation categories always reload; recommendation reloads only on production, also
    // when refreshedAt is the current epoch second, as the list is already cleared.
    if (model.category.value != ECategoryStatusHome.RECOMMENDATION || (model.refreshedAt.value.toLong() <= currentEpochSecond && SERVER_DOMAIN_IS_PROD)) {
        model.refreshedAt.value = currentEpochSecond // refresh 누른 마지막 일시를 최신으로
        // The timestamp is updated before loading, so a failed load still counts as a refresh.
        val list = model.loadHomePostList()

        withContext(Dispatchers.Main) {
            applyPostListResult(model, list, onError)
        }
    }
}

/** The first page of the home feed, loaded in the view model's scope. */
internal fun NewHomeViewModel.homePostListFixedJob(onDisconnected: () -> Unit, onError: (String) -> Unit) =
    viewModelScope.launch(Dispatchers.IO) { refreshHomePostList(this@homePostListFixedJob, onDisconnected, onError) }

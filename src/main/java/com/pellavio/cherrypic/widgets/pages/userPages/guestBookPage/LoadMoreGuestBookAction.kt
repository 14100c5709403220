/*
 * Adapts the view model's request for more guestbook entries to a callback that takes a coroutine
 * scope, passing the error and disconnection callbacks along.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import kotlinx.coroutines.CoroutineScope

/**
 * 추가 게스트북 데이터를 불러오는 콜백 클래스입니다.
 */
internal class LoadMoreGuestBookAction(
    private val viewModel: GuestBookViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        viewModel.loadMoreGuestBooks(
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}

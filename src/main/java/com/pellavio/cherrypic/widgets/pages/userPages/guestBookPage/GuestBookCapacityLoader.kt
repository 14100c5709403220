/*
 * Wraps a suspending callback that asks the view model to load guestbook capacity, forwarding the
 * error and disconnection callbacks it was built with.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import kotlinx.coroutines.CoroutineScope

/**
 * 게스트북 용량 정보를 불러오는 콜백 클래스입니다.
 */
internal class GuestBookCapacityLoader(
    private val viewModel: GuestBookViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loading happens only when logged in and in edit mode; otherwise the call does nothing.
        if (viewModel.isLogin() && viewModel.isEditMode.value) {
            viewModel.loadGuestBookCapacity(
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }
}

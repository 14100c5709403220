package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState

import kotlinx.coroutines.CoroutineScope

/**
 * 차단/차단 해제 실패 시 처리입니다.
 */
internal fun notifyBlockError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
): suspend CoroutineScope.() -> Unit = {
    onError(response.message)
}

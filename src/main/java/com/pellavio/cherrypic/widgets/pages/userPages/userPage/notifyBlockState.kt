package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import kotlinx.coroutines.CoroutineScope

/**
 * 차단 상태 변화를 콜백으로 알립니다.
 */
internal fun notifyBlockState(
    onSuccess: (Boolean) -> Unit,
    model: UserPageViewModel,
): suspend CoroutineScope.() -> Unit = {
    onSuccess(model._isBlock.value != true)
}

package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState

import kotlinx.coroutines.CoroutineScope

/**
 * 알림 설정 실패 시 처리입니다.
 */
internal fun notifyAlarmSettingError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
): suspend CoroutineScope.() -> Unit = {
    onError(response.message)
}

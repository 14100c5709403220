package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import kotlinx.coroutines.CoroutineScope

/**
 * 연결이 끊겼을 때의 후속 동작입니다.
 */
internal fun notifyBlockDisconnected(
    onDisconnected: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    onDisconnected()
}

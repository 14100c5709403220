package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlinx.coroutines.CoroutineScope

// 접속 실패 콜백
internal fun renameFoldersDisconnected(
    onDisconnected: () -> Unit
): (suspend CoroutineScope.() -> Unit) = {
    onDisconnected()
}

package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlinx.coroutines.CoroutineScope

// 접속 실패 표시용 콜백
internal fun removeSelectedToRecyclerBinDisconnected(
    onDisconnected: () -> Unit
): (suspend CoroutineScope.() -> Unit) = {
    onDisconnected()
}

package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlinx.coroutines.CoroutineScope

// 성공 표시용 콜백
internal fun removeSelectedToRecyclerBinSuccess(
    onSuccess: () -> Unit
): (suspend CoroutineScope.() -> Unit) = {
    onSuccess()
}

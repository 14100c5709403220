package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlinx.coroutines.CoroutineScope

// 선택 목록 비우기
internal fun setSelectedFolderId(
    model: MyCabinetViewModel
): (suspend CoroutineScope.() -> Unit) = {
    model._selectedItemList.clear()
}

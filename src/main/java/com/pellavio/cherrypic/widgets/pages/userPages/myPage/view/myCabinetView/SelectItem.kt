package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlinx.coroutines.CoroutineScope

// 선택 목록에 추가
internal fun selectItem(
    model: MyCabinetViewModel,
    postId: Long
): (suspend CoroutineScope.() -> Boolean) = {
    model._selectedItemList.add(postId)
}

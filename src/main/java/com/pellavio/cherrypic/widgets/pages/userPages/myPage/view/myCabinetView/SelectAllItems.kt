/*
 * Builds a coroutine block that empties the view model's selection and, when mode is true, refills
 * it with every grid item's productId.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlinx.coroutines.CoroutineScope

// 전체 선택 또는 해제
internal fun selectAllItems(
    model: MyCabinetViewModel,
    mode: Boolean
): (suspend CoroutineScope.() -> Unit) = {
    val list = model._gridItemList.map { it.productId }
    model._selectedItemList.clear()
    if (mode) {
        // With mode false this is skipped, so the selection stays empty.
        model._selectedItemList.addAll(list)
    }
}

/*
 * Adds a page of cabinet products to the end of the view model's grid list and returns the result
 * of addAll.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.models.vo.CabinetProductValue

internal suspend fun MyCabinetViewModel.appendGridItems(list: List<CabinetProductValue>): Boolean {
    return _gridItemList.addAll(list)
}

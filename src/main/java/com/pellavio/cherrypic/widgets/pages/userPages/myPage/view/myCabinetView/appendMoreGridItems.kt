/*
 * Adds the products from a load-more response to the grid list; the !! throws if the response data
 * is null.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.CabinetProductValue

internal suspend fun MyCabinetViewModel.appendMoreGridItems(
    response: ApiState<List<CabinetProductValue>>,
): Boolean {
    return _gridItemList.addAll(response.data!!)
}

/*
 * Passes a load-more response's message to the error callback as it is, without checking the
 * response state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.CabinetProductValue

internal suspend fun showLoadMoreError(
    onError: (String) -> Unit,
    response: ApiState<List<CabinetProductValue>>,
) {
    onError(response.message)
}

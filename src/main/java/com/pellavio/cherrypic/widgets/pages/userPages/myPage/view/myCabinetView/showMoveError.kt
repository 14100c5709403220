/*
 * Passes a move response's message to the error callback as it is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState

internal suspend fun showMoveError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}

/*
 * Invoking the instance hands the stored search-user response's message to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue

class InitLoadSearchedUsersError(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<LimitedListSearchUserValue>>
) {
    operator fun invoke() {
        // The message is read at each invocation, not captured at construction.
        onError(response.message)
    }
}

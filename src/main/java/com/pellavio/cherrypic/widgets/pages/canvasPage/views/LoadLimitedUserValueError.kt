/*
 * Invoking the instance forwards the stored user-value response's message to the error callback;
 * the message is read at call time.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.UserValue

class LoadLimitedUserValueError(
    private val onError: (String) -> Unit,
    private val response: ApiState<UserValue>
) {
    operator fun invoke() {
        onError(response.message)
    }
}

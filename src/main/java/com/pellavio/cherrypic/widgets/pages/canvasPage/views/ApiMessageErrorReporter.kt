/*
 * Wraps an ApiState<Long> response so that invoking it passes the response's message text to
 * onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.extensions.custom.ApiState

internal class ApiMessageErrorReporter(
    private val onError: (String) -> Unit,
    private val response: ApiState<Long>,
) {

    suspend operator fun invoke() {
        onError(response.message)
    }
}

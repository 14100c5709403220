/*
 * Delivers the response's message unchanged to the error callback, with nothing else done.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun createCommentPinError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}

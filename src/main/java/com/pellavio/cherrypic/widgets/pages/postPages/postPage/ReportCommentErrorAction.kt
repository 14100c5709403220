/*
 * Passes a failed comment report's message to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun reportCommentErrorAction(
    onError: (String) -> Unit, response: ApiState<Unit>
) {
    onError(response.message)
}

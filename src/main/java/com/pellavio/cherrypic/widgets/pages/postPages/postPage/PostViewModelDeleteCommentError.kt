/*
 * Passes the message of a failed comment-deletion response straight to the given error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun deleteCommentError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}

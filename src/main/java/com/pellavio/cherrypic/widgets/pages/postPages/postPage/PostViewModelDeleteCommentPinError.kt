/*
 * Hands the message of a failed comment-pin deletion response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun deleteCommentPinError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}

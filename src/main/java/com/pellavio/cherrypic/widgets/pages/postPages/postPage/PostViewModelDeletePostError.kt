/*
 * Forwards the message of a failed post-deletion response to the given error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun deletePostError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}

/*
 * Passes the message of a failed like-removal result directly to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun deleteLikeError(
    onError: (String) -> Unit,
    result: ApiState<Unit>
) {
    onError(result.message)
}

/*
 * Passes the failed response's message string to the error callback, adding no handling of its
 * own.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun addSubImageCommentByParentCommentError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}

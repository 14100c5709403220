/*
 * Passes the response's message string to the error callback without altering it.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun cancelLikeCommentError(onError: (String) -> Unit, response: ApiState<Unit>) {
    onError(response.message)
}

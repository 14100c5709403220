/*
 * Passes only the message of the failed response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

fun likeCommentError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
){
    onError(response.message)
}

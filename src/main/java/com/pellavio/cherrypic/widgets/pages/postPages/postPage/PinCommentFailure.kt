/*
 * Passes the message of a failed pin-comment response to the error callback and reads nothing else
 * from the response.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

class PinCommentFailure(
    private val onError: (String) -> Unit,
    private val response: ApiState<CommentValue>,
) {
    operator fun invoke() { onError(response.message) }
}

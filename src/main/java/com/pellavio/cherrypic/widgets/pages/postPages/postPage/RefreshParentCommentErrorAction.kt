/*
 * Passes the message from a failed parent-comment refresh response, unchanged, to the caller's
 * error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

suspend fun refreshParentCommentErrorAction(
    onError: (String) -> Unit,
    response: ApiState<CommentValue>
) {
    onError(response.message)
}

/*
 * Passes only the message of a failed sub-comment response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

fun loadMoreSubCommentListError(
    onError: (String) -> Unit,
    response: ApiState<List<CommentValue>>
){
    onError(response.message)
}

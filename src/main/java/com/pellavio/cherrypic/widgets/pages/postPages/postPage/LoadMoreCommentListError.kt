/*
 * Passes only the message of a failed comment-page response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

fun loadMoreCommentListError(
    onError: (String) -> Unit,
    response: ApiState<List<CommentValue>>
){
    onError(response.message)
}

/**
 * Calls loadMoreCommentListError with the same arguments.
 */
internal fun notifyError(onError: (String) -> Unit, response: ApiState<List<CommentValue>>) = loadMoreCommentListError(onError, response)

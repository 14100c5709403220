/*
 * Handles a failed sub-comment list response by passing its message to the error callback, then
 * resetting the view model's sub-comment paging state.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

class HandleSubCommentListError(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<CommentValue>>,
    private val viewModel: PostViewModel
) {
    operator fun invoke() {
        onError(response.message)
        // The last index is nulled and hasMore set to false only after the message has been
        // reported.
        viewModel._subCommentLastIndex.value = null
        viewModel._subCommentHasMore.value = false
    }
}

/*
 * Applies a refreshed parent comment by replacing the list entry with the same commentId and then
 * publishing it as the selected parent comment.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

suspend fun refreshParentCommentUpdateAction(
    viewModel: PostViewModel,
    response: ApiState<CommentValue>,
    commentId: Long
) {
    // A response without data leaves both the list and the selection as they were.
    val data = response.data ?: return
    viewModel.commentList.find { it.commentId == commentId }?.let { comment ->
        viewModel.commentList[viewModel.commentList.indexOf(comment)] = data
    }
    // This runs even when no list entry matched the id.
    viewModel._selectedParentComment.value = data
}

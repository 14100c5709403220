/*
 * Submits comment text through the view model and, only on success, shows the comment list and
 * resets the insert view to null, the same effect as CommentListShowAction.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class CommentSubmitAction(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val commentListViewVisibility: MutableState<Boolean>,
    private val commentInsertViewVisibility: MutableState<Boolean?>,
) : (String) -> Unit {
    override fun invoke(commentContent: String) {
        viewModel.addComment(
            message = commentContent,
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = {
                commentListViewVisibility.value = true
                commentInsertViewVisibility.value = null
            },
        )
    }
}

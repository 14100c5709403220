/*
 * Shows the comment-canvas alert dialog by setting its shared visibility state to true, the
 * counterpart of CommentCanvasDismissAction.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class CommentCanvasOpenAction(
    private val commentToCommentCanvasAlertDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        commentToCommentCanvasAlertDialogVisibility.value = true
    }
}

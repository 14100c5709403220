/*
 * Hides the comment-canvas alert dialog when invoked, by writing false into the shared visibility
 * state it was given.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class CommentCanvasDismissAction(
    private val commentToCommentCanvasAlertDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        commentToCommentCanvasAlertDialogVisibility.value = false
    }
}

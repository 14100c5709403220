/*
 * Closes the comment-canvas alert dialog and opens the comment insert view, both in one call; the
 * caller owns both states, so composables reading them recompose.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class CommentCanvasInsertAction(
    private val commentToCommentCanvasAlertDialogVisibility: MutableState<Boolean>,
    private val commentInsertViewVisibility: MutableState<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        commentToCommentCanvasAlertDialogVisibility.value = false
        commentInsertViewVisibility.value = true
    }
}

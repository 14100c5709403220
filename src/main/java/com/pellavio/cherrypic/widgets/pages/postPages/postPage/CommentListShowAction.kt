/*
 * Switches from inserting to the comment list: list visibility becomes true and the insert-view
 * state is reset to null rather than false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class CommentListShowAction(
    private val commentListViewVisibility: MutableState<Boolean>,
    private val commentInsertViewVisibility: MutableState<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        commentListViewVisibility.value = true
        commentInsertViewVisibility.value = null
    }
}

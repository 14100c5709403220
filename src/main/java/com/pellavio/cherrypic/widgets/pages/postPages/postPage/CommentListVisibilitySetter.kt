/*
 * Copies the flag straight into the comment list's visibility state, which is typed non-null,
 * unlike the insert toggles.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class CommentListVisibilitySetter(
    private val commentListViewVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        commentListViewVisibility.value = visible
    }
}

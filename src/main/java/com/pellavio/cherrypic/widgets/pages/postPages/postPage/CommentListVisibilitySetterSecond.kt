/*
 * Passes the given flag directly to the comment list visibility state; no other value is derived
 * or checked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class CommentListVisibilitySetterSecond(
    private val commentListViewVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        commentListViewVisibility.value = visible
    }
}

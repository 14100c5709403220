/*
 * Copies a flag into a nullable state. True stays true, while false clears the state to null
 * rather than storing false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class CommentInsertShowToggle(
    private val commentInsertViewVisibility: MutableState<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            commentInsertViewVisibility.value = true
        } else {
            commentInsertViewVisibility.value = null
        }
    }
}

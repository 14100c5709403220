/*
 * Stores true when asked to show and null when asked to hide, so false is never written by this
 * class.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class CommentInsertShowToggleSecond(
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

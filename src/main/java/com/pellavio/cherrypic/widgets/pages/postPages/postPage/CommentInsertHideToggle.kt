/*
 * Maps a visibility flag onto a nullable state. True stores false and false stores null, so this
 * class never writes true.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class CommentInsertHideToggle(
    private val commentInsertViewVisibility: MutableState<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            commentInsertViewVisibility.value = false
        } else {
            commentInsertViewVisibility.value = null
        }
    }
}

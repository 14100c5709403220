/*
 * Writes into a three-state holder. A true argument becomes false and a false argument becomes
 * null, so true is never stored here.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class CommentInsertHideToggleSecond(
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

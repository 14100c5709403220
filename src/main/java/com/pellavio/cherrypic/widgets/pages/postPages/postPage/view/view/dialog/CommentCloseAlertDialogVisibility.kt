/*
 * Supplies a Compose Boolean state that starts false, usable as a factory function.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CommentCloseAlertDialogVisibility : () -> MutableState<Boolean> {
    /**
     * Each call returns a new holder.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

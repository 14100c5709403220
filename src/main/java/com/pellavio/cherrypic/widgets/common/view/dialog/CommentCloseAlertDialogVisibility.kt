/*
 * Supplies a Boolean Compose state starting at false; each call makes a new, unshared instance.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CommentCloseAlertDialogVisibility: () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

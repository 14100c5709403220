/*
 * Each invoke returns a new MutableState<Boolean> starting at false, so every caller owns its own
 * user-list visibility flag.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object UserListVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}

/*
 * Each invoke creates a separate MutableState<Boolean>, initially false, which a caller can hold
 * as the date-dialog visibility flag.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SelectDateDialogVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}

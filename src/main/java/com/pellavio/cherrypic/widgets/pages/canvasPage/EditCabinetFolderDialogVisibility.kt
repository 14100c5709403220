/*
 * Creates a fresh visibility state, initially false, on every call; the object itself keeps no
 * shared state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EditCabinetFolderDialogVisibility : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Sets the edit-folder dialog's shared Compose visibility state to false, so any composable
 * reading that state sees the dialog as hidden.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class CanvasEditFolderDialogDismissAction(
    private val editCabinetFolderDialogVisibility: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        editCabinetFolderDialogVisibility.value = false
    }
}

/*
 * Opens the edit-cabinet-folder dialog by setting its visibility state, such as one from
 * EditCabinetFolderDialogVisibility, to true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class EditCabinetFolderOpen(
    private val editCabinetFolderDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        editCabinetFolderDialogVisibility.value = true
    }
}

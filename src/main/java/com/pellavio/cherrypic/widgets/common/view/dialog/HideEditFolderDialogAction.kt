/*
 * Closes the edit-folder dialog by setting its shared Compose visibility state to false on each
 * call.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState

class HideEditFolderDialogAction(
    private val editCabinetFolderDialogVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        editCabinetFolderDialogVisibility.value = false
    }
}

/*
 * Sets the shared edit-dialog visibility flag to true; nothing here ever resets it to false.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState

internal class EditCabinetFolderDialogOpener(
    private val editCabinetFolderDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        editCabinetFolderDialogVisibility.value = true
    }
}

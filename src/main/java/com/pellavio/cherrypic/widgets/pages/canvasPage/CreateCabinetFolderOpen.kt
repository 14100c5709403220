/*
 * Opens the create-cabinet-folder dialog by setting the same visibility state that
 * CreateCabinetFolderDismiss clears.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class CreateCabinetFolderOpen(
    private val createCabinetFolderDialogVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        createCabinetFolderDialogVisibility.value = true
    }
}

/*
 * Closes the create-cabinet-folder dialog by setting its shared visibility state to false, so any
 * composable reading that state recomposes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class CreateCabinetFolderDismiss(
    private val createCabinetFolderDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        createCabinetFolderDialogVisibility.value = false
    }
}

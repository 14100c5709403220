/*
 * Hides the create-cabinet-folder dialog by setting its shared visibility state to false.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState

class CreateCabinetFolderDismiss(
    private val createCabinetFolderDialogVisibility: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        createCabinetFolderDialogVisibility.value = false
    }
}

/*
 * Sets the remove dialog's visibility state to false; RemoveSelectedAction passes it as the
 * removal success callback.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

internal class HideRemoveDialog(
    private val removeAlertDialogVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        removeAlertDialogVisibility.value = false
    }
}

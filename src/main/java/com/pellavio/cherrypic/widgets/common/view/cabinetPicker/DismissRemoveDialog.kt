/*
 * Hides the remove alert dialog by writing false to its shared visibility state when invoked.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

internal class DismissRemoveDialog(
    private val removeAlertDialogVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        removeAlertDialogVisibility.value = false
    }
}

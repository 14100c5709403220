/*
 * Shows the removal alert dialog by setting the shared visibility state to true on every call.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

class RemoveAlertDialogVisibilityHandler(
    private val removeAlertDialogVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        removeAlertDialogVisibility.value = true
    }
}

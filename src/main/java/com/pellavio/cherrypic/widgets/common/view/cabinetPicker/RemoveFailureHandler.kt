/*
 * Handles a failed removal by closing the remove dialog first, then forwarding the error message
 * to the outer onError.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

internal class RemoveFailureHandler(
    private val removeAlertDialogVisibility: MutableState<Boolean>,
    private val onError: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        removeAlertDialogVisibility.value = false
        onError(it)
    }
}

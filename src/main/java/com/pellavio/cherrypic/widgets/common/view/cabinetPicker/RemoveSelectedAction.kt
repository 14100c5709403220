/*
 * Asks the view model to move the selected items via removeSelectedToRecyclerBin, wrapping
 * callbacks so the remove dialog closes both on success and on failure before the error is
 * reported.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class RemoveSelectedAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onDisconnected: () -> Unit,
    private val removeAlertDialogVisibility: MutableState<Boolean>,
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only the error and success callbacks are wrapped to close the dialog; onDisconnected is
        // forwarded exactly as given.
        cabinetViewModel.removeSelectedToRecyclerBin(
            onError = RemoveFailureHandler(removeAlertDialogVisibility, onError),
            onDisconnected = onDisconnected,
            onSuccess = HideRemoveDialog(removeAlertDialogVisibility)
        )
    }
}

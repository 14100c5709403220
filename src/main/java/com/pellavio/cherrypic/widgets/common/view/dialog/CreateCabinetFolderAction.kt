/*
 * Creates one cabinet folder from the name entered in a dialog, then hides that dialog, so it can
 * be passed wherever a (String, () -> Unit) -> Unit callback is expected.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * Function-typed action that asks the view model to create one folder, chaining the caller's
 * success callback through LoadCabinetFoldersThenSuccess.
 */
class CreateCabinetFolderAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val createCabinetFolderDialogVisibility: MutableState<Boolean>
) : (String, () -> Unit) -> Unit {
    override fun invoke(folderName: String, onSuccess: () -> Unit) {
        // The single name is wrapped in a one-element list, and errors and disconnection go
        // straight to the caller's handlers.
        cabinetViewModel.createFolders(
            listOf(folderName),
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = LoadCabinetFoldersThenSuccess(
                cabinetViewModel,
                onError,
                onDisconnected,
                onSuccess
            )
        )
        // The dialog is hidden after the request call returns rather than inside onSuccess, so it
        // closes whichever callback fires.
        createCabinetFolderDialogVisibility.value = false
    }
}

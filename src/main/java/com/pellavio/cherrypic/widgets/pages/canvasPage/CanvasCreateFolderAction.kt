/*
 * Creates one cabinet folder from a given name, then closes the create-folder dialog. invoke wraps
 * the name in a one-item list for createFolders and wraps the caller's onSuccess so that the
 * folder list is reloaded before it runs. Errors and disconnects from both the create and the
 * reload go to the same two callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class CanvasCreateFolderAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError : (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val createCabinetFolderDialogVisibility: MutableState<Boolean>
): (String, () -> Unit) -> Unit {
    override fun invoke(folderName: String, onSuccess: () -> Unit) {
        cabinetViewModel.createFolders(
            names = listOf(folderName),
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = {
                // Reload the folder list so the new folder shows up.
                cabinetViewModel.loadFolders(
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                onSuccess()
            }
        )

        // The dialog is hidden on every invocation, whether createFolders reports success, an
        // error or a disconnection.
        createCabinetFolderDialogVisibility.value = false
    }
}

/*
 * Sends one folder name to the target content view model as a single-item create request. It wires
 * a CreateFolderSuccessAction in as the success path, reusing the same error and disconnect
 * handlers, and then closes the create-folder dialog.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

class CreateFolderAction(
    private val targetViewModel: MyPageContentViewModelBase,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val viewModel: MyPageViewModel
) : (String, () -> Unit) -> Unit {

    override fun invoke(
        folderName: String,
        onSuccess: () -> Unit
    ) {
        targetViewModel.createFolders(
            names = listOf(folderName),
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = CreateFolderSuccessAction(
                targetViewModel = targetViewModel,
                onError = onError,
                onDisconnected = onDisconnected,
                onSuccess = onSuccess
            )
        )

        // Called as soon as createFolders returns, without waiting for any of its callbacks, so
        // the dialog closes whatever the outcome.
        viewModel.hideCreateFolderDialog()
    }
}

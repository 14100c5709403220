/*
 * Runs after a folder is created: it refreshes the target view model's folders and then notifies
 * the caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

class CreateFolderSuccessAction(
    private val targetViewModel: MyPageContentViewModelBase, 
    private val onError: (String) -> Unit, 
    private val onDisconnected: () -> Unit, 
    private val onSuccess: () -> Unit) : () -> Unit {

    override fun invoke() {
        targetViewModel.loadFolders(
            onError = onError,
            onDisconnected = onDisconnected
        )
        // Called once loadFolders returns; no success callback is passed to loadFolders for this
        // step to wait on.
        onSuccess()

    }

}

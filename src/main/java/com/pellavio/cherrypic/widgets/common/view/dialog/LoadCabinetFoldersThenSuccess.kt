/*
 * Reloads the cabinet folders through the view model, passing along the error and disconnect
 * callbacks, and then calls the success callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class LoadCabinetFoldersThenSuccess(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val onSuccess: () -> Unit
) : () -> Unit {

    override fun invoke() {
        cabinetViewModel.loadFolders(onError, onDisconnected)
        // onSuccess runs as soon as loadFolders returns; it is not passed through onError or
        // onDisconnected.
        onSuccess()
    }
}

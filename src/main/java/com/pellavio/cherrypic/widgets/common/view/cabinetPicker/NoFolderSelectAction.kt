/*
 * A click action that clears the view model's selected folder id to null, the state that
 * NoFolderButtonItem shows as selected.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class NoFolderSelectAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        cabinetViewModel.setSelectedFolderId(null, onError, onDisconnected)
    }
}

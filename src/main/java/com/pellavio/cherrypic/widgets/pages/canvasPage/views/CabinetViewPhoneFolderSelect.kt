/*
 * Handles a click on a regular folder tab: it passes the received id, which may be null, to the
 * view model's folder selection along with the error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetViewPhoneFolderSelect(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (Long?) -> Unit {
    override fun invoke(folderId: Long?) {
        cabinetViewModel.setSelectedFolderId(folderId, onError, onDisconnected)
        // The focused item is cleared after the selection changes.
        cabinetViewModel.focusItem(null)
    }
}

/*
 * Handles a click on the no-folder tab: it ignores the id it receives, selects a null folder on
 * the view model, then clears the focused item.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetViewPhoneNoFolderSelect(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        cabinetViewModel.setSelectedFolderId(null, onError, onDisconnected)
        cabinetViewModel.focusItem(null)
    }
}

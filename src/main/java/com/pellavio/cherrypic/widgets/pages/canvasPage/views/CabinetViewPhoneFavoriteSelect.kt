/*
 * Handles a click on the favorites tab: it ignores the id it receives, selects folder -1 on the
 * view model, then clears the focused item.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetViewPhoneFavoriteSelect(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        cabinetViewModel.setSelectedFolderId(-1, onError, onDisconnected)
        // The focus is cleared after the folder change, so no item stays focused across the
        // switch.
        cabinetViewModel.focusItem(null)
    }
}

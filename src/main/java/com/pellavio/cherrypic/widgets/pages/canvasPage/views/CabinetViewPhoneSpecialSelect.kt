/*
 * Handles a click on another special tab: it ignores the id it receives, selects folder -2 on the
 * view model, then clears the focused item.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetViewPhoneSpecialSelect(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        cabinetViewModel.setSelectedFolderId(-2, onError, onDisconnected)
        cabinetViewModel.focusItem(null)
    }
}

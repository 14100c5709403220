/*
 * A click action that sets the view model's selected folder id to -2, the value
 * RecycleBinButtonItem treats as selected.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class RecycleBinSelectAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        cabinetViewModel.setSelectedFolderId(-2L, onError, onDisconnected)
    }
}

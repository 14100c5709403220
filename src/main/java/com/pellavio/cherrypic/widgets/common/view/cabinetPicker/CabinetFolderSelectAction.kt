/*
 * A no-argument click action that asks the cabinet view model to select one folder by its
 * folderId, passing along the error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class CabinetFolderSelectAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val item: CabinetFolderValue,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        cabinetViewModel.setSelectedFolderId(item.folderId, onError, onDisconnected)
    }
}

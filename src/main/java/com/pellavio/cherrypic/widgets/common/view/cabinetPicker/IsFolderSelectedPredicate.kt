/*
 * Tests whether a folder is the current selection by comparing its id with the view model's
 * selected folder id, which is read again on each call.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class IsFolderSelectedPredicate(
    private val cabinetViewModel: MyCabinetViewModel,
) : (CabinetFolderValue) -> Boolean {
    override fun invoke(folder: CabinetFolderValue): Boolean =
        cabinetViewModel.selectedFolderId.value == folder.folderId
}

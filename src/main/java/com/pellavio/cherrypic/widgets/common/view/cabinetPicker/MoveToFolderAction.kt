/*
 * Handles picking a target folder. It first collapses the folder-select dropdown through the
 * shared boolean state. It then asks the cabinet view model to move the selected items into that
 * folder's id, passing along the caller's error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class MoveToFolderAction(
    private val expandFolderSelectDropdownMenu: MutableState<Boolean>,
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CabinetFolderValue) -> Unit {
    override fun invoke(folder: CabinetFolderValue) {
        expandFolderSelectDropdownMenu.value = false
        cabinetViewModel.moveSelectedToFolderByFolderId(
            folderId = folder.folderId,
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}

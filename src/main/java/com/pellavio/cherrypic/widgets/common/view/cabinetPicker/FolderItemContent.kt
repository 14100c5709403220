/*
 * Draws the folder at a given index of items as a FolderButton in a lazy list item. The button
 * uses the folder's name as its text and a CabinetFolderSelectAction for clicks.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class FolderItemContent(
    private val items: List<CabinetFolderValue>,
    private val cabinetViewModel: MyCabinetViewModel,
    private val backgroundIsDark: Boolean,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so indices must come from this
        // same list.
        val item = items[index]
        // The button is selected only when the view model holds a non-null id equal to this
        // folder's folderId.
        FolderButton(
            isSelected = cabinetViewModel.selectedFolderId.value != null && cabinetViewModel.selectedFolderId.value == item.folderId,
            action = CabinetFolderSelectAction(
                cabinetViewModel = cabinetViewModel,
                item = item,
                onError = onError,
                onDisconnected = onDisconnected,
            ),
            identifier = "folder$index",
            text = item.folderName,
            backgroundIsDark = backgroundIsDark
        )
    }
}

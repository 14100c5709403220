/*
 * Draws the recycle bin entry as a FolderButton in a lazy list item. The button is selected when
 * the view model's selected folder id is -2, and its RecycleBinSelectAction sets that id.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class RecycleBinButtonItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val backgroundIsDark: Boolean,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        FolderButton(
            isSelected = cabinetViewModel.selectedFolderId.value == -2L,
            action = RecycleBinSelectAction(cabinetViewModel, onError, onDisconnected),
            identifier = "cabinetFolder-2",
            text = stringResource(R.string.my_page_folder_name_recycler_bin),
            backgroundIsDark = backgroundIsDark
        )
    }
}

/*
 * Draws the no-folder entry as a FolderButton in a lazy list item. The button is selected when the
 * view model's selected folder id is null, and its NoFolderSelectAction sets the id to null.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class NoFolderButtonItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val backgroundIsDark: Boolean,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        FolderButton(
            isSelected = cabinetViewModel.selectedFolderId.value == null,
            action = NoFolderSelectAction(
                cabinetViewModel = cabinetViewModel,
                onError = onError,
                onDisconnected = onDisconnected,
            ),
            identifier = "cabinetFoldernull",
            text = stringResource(R.string.my_page_folder_name_no_folder),
            backgroundIsDark = backgroundIsDark
        )
    }
}

/*
 * Draws the favorite folder entry as a FolderButton inside a lazy list item. The button shows as
 * selected when the view model's selected folder id is -1, and its FavoriteFolderSelectAction sets
 * that same id.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class FavoriteFolderButtonItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val backgroundIsDark: Boolean,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        FolderButton(
            isSelected = cabinetViewModel.selectedFolderId.value == -1L,
            action = FavoriteFolderSelectAction(
                cabinetViewModel = cabinetViewModel,
                onError = onError,
                onDisconnected = onDisconnected,
            ),
            identifier = "cabinetFolder-1",
            text = stringResource(R.string.my_page_folder_name_favorite),
            backgroundIsDark = backgroundIsDark
        )
    }
}

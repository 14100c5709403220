/*
 * Renders the favorites entry of the cabinet folder bar. When tapped, it points the cabinet view
 * model at that folder and clears any focused item. The error and disconnect handlers are obtained
 * once per composition and captured by the click lambda, which hands them to the view model call.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class CabinetFavoriteItem(
    private val cabinetViewModel: MyCabinetViewModel
) {
    /**
     * Selection is read from selectedFolderId on each recomposition, so the entry shows as
     * selected exactly when the stored id equals -1L.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val scope = rememberCoroutineScope()
        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()

        // The favorites folder is identified by the id -1
        UserPageFolderBarItem(
            modifier = Modifier
                .cherrypicTag(tag = "FOLDER_BAR_ITEM_ALL.tag"),
            name = stringResource(id = R.string.my_page_folder_name_favorite),
            id = -1,
            selected = cabinetViewModel.selectedFolderId.value == -1L,
            onSelectFolder = {
                cabinetViewModel.setSelectedFolderId(
                    -1L,
                    onError,
                    onDisconnected
                )
                cabinetViewModel.focusItem(null)
            }
        )
    }
}

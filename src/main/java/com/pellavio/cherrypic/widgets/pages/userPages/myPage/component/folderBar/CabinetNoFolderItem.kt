/*
 * Renders the cabinet folder bar entry for items without a folder, using a null folder id as that
 * folder's key.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class CabinetNoFolderItem(
    private val cabinetViewModel: MyCabinetViewModel
) {
    /**
     * The entry counts as selected whenever selectedFolderId holds null. Tapping it stores null
     * through setSelectedFolderId with the handlers captured at composition, and then calls
     * focusItem(null), in that order, so the focused item is cleared after the folder switch.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Fetched during composition so the click lambda below can capture them.
        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()

        UserPageFolderBarItem(
            modifier = Modifier
                .cherrypicTag(tag = "FOLDER_BAR_ITEM_ALL.tag"),
            name = stringResource(id = R.string.my_page_folder_name_no_folder),
            id = null,
            selected = cabinetViewModel.selectedFolderId.value == null,
            onSelectFolder = {
                cabinetViewModel.setSelectedFolderId(
                    null,
                    onError,
                    onDisconnected
                )
                cabinetViewModel.focusItem(null)
            }
        )
    }
}

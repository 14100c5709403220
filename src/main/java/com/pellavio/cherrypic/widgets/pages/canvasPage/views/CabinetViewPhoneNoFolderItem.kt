/*
 * Draws the folder bar entry for items with no folder. It counts as selected while the view
 * model's selected folder id is null. Clicks go to a CabinetViewPhoneNoFolderSelect, which writes
 * that same null back, so the entry highlights itself when tapped.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetViewPhoneNoFolderItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    /**
     * tabId null and the null check on selectedFolderId must stay matched; if either changes,
     * tapping this entry will no longer show it as selected.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // 폴더 없음
        UserPageFolderBarItem(
            modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
            tabName = stringResource(id = R.string.my_page_folder_name_no_folder),
            tabId = null,
            isSelected = cabinetViewModel.selectedFolderId.value == null,
            onClick = CabinetViewPhoneNoFolderSelect(
                cabinetViewModel,
                onError,
                onDisconnected
            )
        )
    }
}

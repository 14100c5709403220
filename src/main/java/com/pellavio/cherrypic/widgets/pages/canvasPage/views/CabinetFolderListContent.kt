/*
 * Builds the contents of a lazy folder bar in a fixed order: an all-folders entry, a favorites
 * entry, one tab per folder in the view model's list, and a recycler bin tab last. Every entry
 * gets the same error and disconnect callbacks. Each tab's highlight comes from comparing its id
 * with the view model's selected folder id.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetFolderListContent(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Lazy items appear in the order they are added, so the two fixed entries must stay above the
     * folder list and the recycler bin below it.
     */
    override fun invoke(folderBarScope: LazyListScope) {
        folderBarScope.item {
            CabinetViewAllFolderItem(cabinetViewModel, onError, onDisconnected)
        }
        folderBarScope.item {
            FavoriteFolderItem(cabinetViewModel, onError, onDisconnected)
        }

        val folderListSnapshot = cabinetViewModel.folderList
        // Keying by folderId keeps each tab's state tied to its folder when the list changes. Two
        // folders with the same id would clash as keys.
        folderBarScope.items(
            items = folderListSnapshot,
            key = { folder -> folder.folderId },
            itemContent = { folderItem ->
                val isSelectedCache = cabinetViewModel.selectedFolderId.value
                UserPageFolderBarItem(
                    modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                    tabName = folderItem.folderName,
                    tabId = folderItem.folderId,
                    isSelected = isSelectedCache != null && isSelectedCache == folderItem.folderId,
                    onClick = cabinetViewModel.selectFolderAction(onError, onDisconnected)
                )
            },
        )
        // The recycler bin is addressed by the reserved folder id -2
        folderBarScope.item {
            // A null selection leaves this tab and every folder tab unhighlighted, because each
            // check needs a non-null id that matches the tab's id.
            UserPageFolderBarItem(
                modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
                tabName = stringResource(R.string.my_page_folder_name_recycler_bin),
                tabId = -2L,
                isSelected = cabinetViewModel.selectedFolderId.value != null &&
                        cabinetViewModel.selectedFolderId.value == -2L,
                onClick = cabinetViewModel.selectRecycleBinFolderAction(onError, onDisconnected)
            )
        }
    }
}

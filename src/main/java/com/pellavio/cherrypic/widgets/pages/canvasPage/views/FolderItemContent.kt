/*
 * Builds the renderer for each user folder in the folder bar. For an index it reads that folder
 * and draws a tab with the folder's name and id. The tab is selected when the id equals the view
 * model's selected folder id, and a tap goes to the folder selection action.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * The index must lie within items, so the count given to the lazy list has to be items.size of
 * this same list.
 */
internal fun FolderItemContent(
    items: List<CabinetFolderValue>,
    cabinetViewModel: MyCabinetViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = itemContent@{ index ->
    val item = items[index]
    UserPageFolderBarItem(
        modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
        tabName = item.folderName, tabId = item.folderId,
        isSelected = cabinetViewModel.selectedFolderId.value == item.folderId,
        onClick = cabinetViewModel.selectFolderAction(onError, onDisconnected)
    )
}

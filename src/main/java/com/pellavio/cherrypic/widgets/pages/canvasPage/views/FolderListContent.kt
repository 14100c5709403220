/*
 * Fills the folder bar in a fixed order: the all-folders tab, the favorites tab, one tab per user
 * folder, then the recycle bin tab. User folders are keyed by their folder id and all share one
 * null content type.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.lazy.LazyListScope
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal fun FolderListContent(
    cabinetViewModel: MyCabinetViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): LazyListScope.() -> Unit = lazyListScope@{
    item { CabinetViewAllFolderItem(cabinetViewModel, onError, onDisconnected) }
    item { FavoriteFolderItem(cabinetViewModel, onError, onDisconnected) }
    // The list is read once here, so the count, key lookup, type lookup and renderer all index the
    // same list reference.
    val folderList = cabinetViewModel.folderList
    items(
        count = folderList.size,
        key = ItemKeyLookup(folderIdOf, folderList),
        contentType = ItemTypeLookup(nullKey, folderList),
        itemContent = FolderItemContent(
            folderList,
            cabinetViewModel,
            onError,
            onDisconnected
        )
    )
    item { RecycleBinFolderItem(cabinetViewModel, onError, onDisconnected) }
}

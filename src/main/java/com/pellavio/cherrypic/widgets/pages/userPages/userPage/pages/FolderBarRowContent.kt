/*
 * Fills a lazy list with a folder bar: a leading "all" entry, then one entry per folder in the
 * view model's postFolderList. Highlighting is read from selectedFolderId as items compose, and
 * every tap passes its id, null for "all", to selectFolder, which decides the new selection.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

/**
 * Implements the LazyListScope lambda type, so an instance can stand directly as a lazy list's
 * content block.
 */
internal class FolderBarRowContent(
    private val viewModel: UserPageViewModelBase,
    private val selectFolder: (Long?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Leading "all" entry, selected when no folder is chosen
        lazyRow.item {
            val allFolderName = stringResource(R.string.my_page_folder_name_all)
            val isAllSelected = viewModel.selectedFolderId == null

            UserPageFolderBarItem(
                modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                name = allFolderName,
                id = null,
                isSelected = isAllSelected,
                onSelectFolder = { selectFolder(it) }
            )
        }

        // Each folder needs a non-null, distinct folderId; a null one throws while the key is
        // computed.
        lazyRow.items(viewModel.postFolderList, key = { it.folderId!! }) { item ->
            UserPageFolderBarItem(
                modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                name = item.folderName,
                id = item.folderId,
                isSelected = viewModel.selectedFolderId == item.folderId,
                onSelectFolder = { selectFolder(it) }
            )
        }
    }
}

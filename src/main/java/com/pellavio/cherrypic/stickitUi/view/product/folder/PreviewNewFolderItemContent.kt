/*
 * Composes the new-folder cell for a lazy grid by passing the new folder's current name and the
 * three callbacks straight to FolderNewItem. No state is held here, so setError, renameNewFolder
 * and deleteFolder decide what each action changes.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.models.vo.folder.FolderValue

class PreviewNewFolderItemContent(
    private val newFolder: FolderValue,
    private val setError: (Boolean) -> Unit,
    private val renameNewFolder: (String) -> Unit,
    private val deleteFolder: () -> Unit
) {
    @Composable
    fun invoke(
        itemSpanScope: LazyGridItemScope
    ) {
        FolderNewItem(
            folderName = newFolder.folderName,
            setError = setError,
            renameFolder = renameNewFolder,
            deleteFolder = deleteFolder
        )
    }
}

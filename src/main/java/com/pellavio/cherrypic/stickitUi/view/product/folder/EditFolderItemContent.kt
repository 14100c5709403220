/*
 * Renders one folder cell of the edit grid by index, showing the edited name beside the original
 * name and wiring error, delete and rename callbacks bound to that index. The setter and the
 * rename action are remembered per index, while the delete action is rebuilt on every
 * recomposition.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.models.vo.folder.FolderValueBase

class EditFolderItemContent(
    private val editedFolderList: List<FolderValueBase>,
    private val getOriginalFolderName: (Long?) -> String,
    private val folderErrorStates: SnapshotStateList<Boolean>,
    private val onRenameFolder: (Int, String) -> Unit,
    private val onDeleteFolder: (FolderValueBase) -> Unit,
) {
    @Composable
    fun invoke(
        itemSpanScope: LazyGridItemScope,
        index: Int,
    ) {
        // The same index addresses folderErrorStates, so both lists must line up.
        val folderItem = editedFolderList[index]
        FolderEditItem(
            getOriginalFolderName(folderItem.folderId),
            folderItem.folderName,
            remember(folderErrorStates, index) {
                EditFolderErrorSetter(folderErrorStates, index)
            },
            EditFolderDeleteAction(onDeleteFolder, folderItem, folderErrorStates, index),
            remember(onRenameFolder, index) {
                EditFolderRenameAction(onRenameFolder, index)
            },
        )
    }
}

/*
 * Deletes one folder in a single call: the folder goes to onDeleteFolder, then its error flag
 * leaves the shared list.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.models.vo.folder.FolderValueBase

class EditFolderDeleteAction(
    private val onDeleteFolder: (FolderValueBase) -> Unit,
    private val folder: FolderValueBase,
    val folderErrorStates: SnapshotStateList<Boolean>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onDeleteFolder(folder)
        // Later flags shift down by one slot.
        folderErrorStates.removeAt(index)
    }
}

/*
 * Writes one folder's error flag into the shared list at a fixed index, which must still be in
 * range.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.runtime.snapshots.SnapshotStateList

class EditFolderErrorSetter(
    val folderErrorStates: SnapshotStateList<Boolean>,
    val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        folderErrorStates[index] = p1
    }
}

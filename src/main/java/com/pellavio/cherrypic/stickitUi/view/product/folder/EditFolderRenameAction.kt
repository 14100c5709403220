/*
 * Binds a fixed index to onRenameFolder so callers pass only the new name.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

class EditFolderRenameAction(
    private val onRenameFolder: (Int, String) -> Unit,
    val index: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onRenameFolder(index, p1)
    }
}

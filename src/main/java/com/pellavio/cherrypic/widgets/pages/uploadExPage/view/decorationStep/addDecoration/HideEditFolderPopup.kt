/*
 * Returns a no-argument callback that calls showEditFolderPopup with false.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

fun HideEditFolderPopup(showEditFolderPopup: (Boolean) -> Unit): () -> Unit = {
    showEditFolderPopup(false)
}

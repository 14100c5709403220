/*
 * Empties the model's folder list, so until it is refilled, moves by folder id fall back to the
 * root folder.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun clearFolderList(model: MyNoteViewModel) {
    model._folderList.clear()
}

/*
 * Adds the given folders to the model's folder list, which the move-to-folder lookup searches by
 * id.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun addFoldersToFolderList(model: MyNoteViewModel, items: List<NoteFolderValue>) {
    model._folderList.addAll(items)
}

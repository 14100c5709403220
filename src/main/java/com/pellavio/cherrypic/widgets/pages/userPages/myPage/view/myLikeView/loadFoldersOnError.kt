/*
 * Passes the folder-list response's message to the error callback and leaves its FolderValue list
 * unread.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue

private suspend fun loadFoldersOnError(
    onError: (String) -> Unit,
    response: ApiState<List<FolderValue>>,
) {
    onError(response.message)
}

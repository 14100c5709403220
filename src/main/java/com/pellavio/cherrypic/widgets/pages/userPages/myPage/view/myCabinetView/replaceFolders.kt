/*
 * Replaces the view model's folder list with the folders from a response.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal suspend fun MyCabinetViewModel.replaceFolders(
    response: ApiState<List<CabinetFolderValue>>,
): Boolean {
    // Clearing first makes this a replacement rather than a merge; null data leaves the list
    // empty.
    _folderList.clear()
    return _folderList.addAll(response.data ?: listOf())
}

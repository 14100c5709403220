/*
 * Replaces the view model's folder list with the folders from an API response.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue

/**
 * MyLikeViewModel 내부 함수들
 */
private fun MyLikeViewModel.replaceFolderList(response: ApiState<List<FolderValue>>): Boolean {
    _folderList.clear()
    // If the data is null, this throws after the clear, leaving the list empty.
    return _folderList.addAll(response.data!!)
}

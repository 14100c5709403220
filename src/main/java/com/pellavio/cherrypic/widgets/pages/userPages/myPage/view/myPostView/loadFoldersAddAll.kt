package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue

/**
 * 폴더 리스트를 비운 뒤 응답의 폴더를 모두 추가하는 함수입니다.
 */
internal suspend fun loadFoldersAddAll(
    model: MyPostViewModel,
    response: ApiState<List<FolderValue>>
): Boolean {
    model._folderList.clear()
    // The non-null assertion throws if data is null, after the list was already cleared.
    return model._folderList.addAll(response.data!!)
}

package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue

/**
 * 폴더 로드 중 오류가 발생했을 때 호출되는 함수입니다.
 */
internal suspend fun loadFoldersOnError(
    onError: (String) -> Unit,
    response: ApiState<List<FolderValue>>
) {
    // Forwards only the response message; the existing folder list is kept as it is.
    onError(response.message)
}

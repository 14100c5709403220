package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostStatsValue

/**
 * 더 많은 그리드 아이템을 추가하고 마지막 포스트 ID를 갱신하는 함수입니다.
 */
internal suspend fun loadMoreGridAppend(
    response: ApiState<List<PostStatsValue>>,
    model: MyPostViewModel
) {
    model._gridItemList.addAll(
        response.data!!.filter { value ->
            // 폴더가 선택되지 않은 경우 고정된 포스트는 중복되지 않도록 제외
            if (model._selectedFolderId.value == null) {
                // This runs once per item, reading the current folder and pinned item each time.
                model._pinnedItem.value?.postId != value.postId
            } else {
                true
            }
        }
    )

    // The last ID is taken before filtering, so it updates even if the pinned post is dropped. It
    // throws on an empty list.
    model._lastIndex.value = response.data!!.last().postId
}

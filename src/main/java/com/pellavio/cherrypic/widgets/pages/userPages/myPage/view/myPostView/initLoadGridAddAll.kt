package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.models.vo.post.PostStatsValue

/**
 * 그리드 아이템 리스트를 비운 뒤 주어진 아이템을 모두 추가하는 함수입니다.
 */
internal suspend fun initLoadGridAddAll(
    model: MyPostViewModel,
    list: List<PostStatsValue>
): Boolean {
    // Clearing first makes the result a full replacement rather than an append.
    model._gridItemList.clear()
    return model._gridItemList.addAll(list)
}

package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostStatsValue

/**
 * 그리드 아이템 로드 시 오류가 발생했을 때 호출되는 함수입니다.
 */
internal suspend fun initLoadGridOnError(
    onError: (String) -> Unit,
    response: ApiState<List<PostStatsValue>>
) {
    // Forwards only the response message, so the callback gets the error text and nothing else.
    onError(response.message)
}

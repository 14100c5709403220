package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostStatsValue

/**
 * 고정된 포스트 로드 시 오류가 발생했을 때 호출되는 함수입니다.
 */
internal suspend fun initLoadPinPostOnError(
    onError: (String) -> Unit,
    response: ApiState<PostStatsValue>
) {
    // Forwards only the response message; the pinned post in the model is left unchanged.
    onError(response.message)
}

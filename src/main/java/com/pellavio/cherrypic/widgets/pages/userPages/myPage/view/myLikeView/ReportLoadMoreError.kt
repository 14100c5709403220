/*
 * Hands a post-list response's message to the error callback and ignores the response's data.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

/**
 * MyLikeViewModel 내부 함수들
 */
private fun reportLoadMoreError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
) {
    onError(response.message)
}

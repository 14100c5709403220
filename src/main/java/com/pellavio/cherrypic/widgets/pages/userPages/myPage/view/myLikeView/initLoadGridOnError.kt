/*
 * Passes the grid-load response's message to the error callback and leaves its payload, a Long
 * paired with posts, unread.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun initLoadGridOnError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>,
) {
    onError(response.message)
}

/*
 * Invoking the instance passes the follower-list response's message to the error callback; each
 * call reads the message afresh.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue

class LoadMoreFollowersError(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<FollowerUserValue>>
) {
    operator fun invoke() {
        onError(response.message)
    }
}

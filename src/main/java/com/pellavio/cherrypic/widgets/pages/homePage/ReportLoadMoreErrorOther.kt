/*
 * Passes the message of a failed recent-list response to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun reportLoadMoreErrorOther(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>,
) {
    // The response's message is forwarded as it is, empty or not, with no filtering.
    onError(response.message)
}

internal suspend fun recentListError(onError: (String) -> Unit, response: ApiState<Pair<Long, List<PostValue>>>) = reportLoadMoreErrorOther(onError, response)

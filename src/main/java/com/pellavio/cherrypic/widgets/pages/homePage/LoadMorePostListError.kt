/*
 * Passes the message of a failed recommended-list response to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun reportLoadMoreError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>,
) {
    // Only the message is forwarded, and the response's payload is not read.
    onError(response.message)
}

internal suspend fun recommendListError(onError: (String) -> Unit, response: ApiState<Pair<Long, List<PostValue>>>) = reportLoadMoreError(onError, response)

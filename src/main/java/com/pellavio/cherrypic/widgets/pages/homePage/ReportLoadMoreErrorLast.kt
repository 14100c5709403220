/*
 * Passes the message of a failed home-list response to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun reportLoadMoreErrorLast(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>,
) {
    // The Pair payload is not read, so only the message reaches the callback.
    onError(response.message)
}

internal suspend fun homeListError(onError: (String) -> Unit, response: ApiState<Pair<Long, List<PostValue>>>) = reportLoadMoreErrorLast(onError, response)

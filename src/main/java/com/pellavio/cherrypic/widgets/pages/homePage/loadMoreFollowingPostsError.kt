/*
 * Passes the response's message to the given error callback without touching any view model state.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun loadMoreFollowingPostsError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
) = onError(response.message)

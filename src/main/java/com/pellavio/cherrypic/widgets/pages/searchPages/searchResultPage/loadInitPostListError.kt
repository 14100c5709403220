/*
 * Passes the failed response's message to the onError callback; the Long and the post list inside
 * the response are never read.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun loadInitPostListError(
    onError: (message: String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
) = onError(response.message)

/*
 * Passes the failed response's message to onError when loading more posts fails; the Long and the
 * post list are not read.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun loadMorePostListError(
    onError: (message: String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
) = onError(response.message)

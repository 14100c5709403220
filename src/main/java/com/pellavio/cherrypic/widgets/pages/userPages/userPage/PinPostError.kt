/*
 * Hands a post-stats ApiState response's message, unchanged, to the supplied error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostStatsValue

internal fun pinPostError(
    onError: (String) -> Unit,
    response: ApiState<PostStatsValue>
) {
    onError(response.message)
}

/*
 * Forwards the message of an ApiState holding a Long paired with posts to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

import kotlin.Pair

internal fun postError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
) {
    onError(response.message)
}

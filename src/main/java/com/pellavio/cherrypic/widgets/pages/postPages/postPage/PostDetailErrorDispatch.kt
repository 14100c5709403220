/*
 * Passes the message of a failed post-detail response to the error callback; nothing else in the
 * response is read.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class PostDetailErrorDispatch(
    private val onError: (String) -> Unit,
    private val response: ApiState<PostDetailValue>,
) {
    operator fun invoke() { onError(response.message) }
}

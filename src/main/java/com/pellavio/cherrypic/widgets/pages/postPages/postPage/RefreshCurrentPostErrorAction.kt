/*
 * Passes the message from a failed post-detail refresh response, unchanged, to the caller's error
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

suspend fun refreshCurrentPostErrorAction(
    onError: (String) -> Unit,
    response: ApiState<PostDetailValue>
) {
    onError(response.message)
}

/*
 * Passes only the message to the callback and does not read the Pair payload.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

fun loadMorePostsError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
){
    onError(response.message)
}

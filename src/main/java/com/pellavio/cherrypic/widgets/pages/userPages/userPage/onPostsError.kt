/*
 * Forwards the ApiState response's message to onError unchanged; the Long and post list in its
 * Pair payload are not used.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue
import kotlin.Pair

suspend fun UserPageViewModel.onPostsError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Long, List<PostValue>>>
) {
    onError(response.message)
}

/*
 * Passes the message carried by a post-list ApiState response to the error callback when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

internal class ReportPostListError(
    private val onError: (String) -> Unit,
    private val response: ApiState<Pair<Long, List<PostValue>>>,
) {
    suspend operator fun invoke() {
        onError(response.message)
    }
}

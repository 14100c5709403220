/*
 * Turns a captured API result into a suspend action that passes that result's message to the error
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue
import kotlinx.coroutines.CoroutineScope

internal class BestPostsErrorReport(private val onError: (String) -> Unit,private val response: ApiState<Pair<Long, List<PostValue>>>): suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used here.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        onError(response.message)
    }
}

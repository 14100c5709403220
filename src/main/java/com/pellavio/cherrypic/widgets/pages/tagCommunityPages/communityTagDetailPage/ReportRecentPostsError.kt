/*
 * Forwards the ApiState's message to onError, ignoring the payload that pairs a Long with a post
 * list, just as reportBestPostsError does.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

import kotlin.Pair

internal fun reportRecentPostsError(onError: (String) -> Unit, response: ApiState<Pair<Long, List<PostValue>>>) {
    onError(response.message)
}

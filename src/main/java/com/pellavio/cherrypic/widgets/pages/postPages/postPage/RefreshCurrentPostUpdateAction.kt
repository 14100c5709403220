/*
 * Swaps the view model's entry for the current post in its post list for the freshly fetched post
 * details.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

suspend fun refreshCurrentPostUpdateAction(
    viewModel: PostViewModel, response: ApiState<PostDetailValue>
) {
    val index = viewModel.postList.indexOf(viewModel.currentPost.value)
    // indexOf gives -1 when the current post is not in the list, and then nothing is written.
    if (index >= 0) {
        viewModel.postList[index] = response.data!!
    }
}

/*
 * Blocks the post the view model currently shows, if any, then closes via the dismiss callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

internal class BlockPostAndDismiss(
    private val viewModel: PostViewModel,
    private val onDismissRequest: () -> Unit,
    private val blockPost: (Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentPost = viewModel.currentPost.value
        // With no current post, blocking is skipped but the dismiss below still runs.
        currentPost?.postId?.let {
            blockPost(it)
        }
        onDismissRequest()
    }
}

/*
 * Deletes the current post only when the view model's selfId equals the post's userId; on
 * completion it hides the delete dialog and pops back.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class DeletePostIfOwner(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val deletePostDialogVisibility: MutableState<Boolean>,
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val post = viewModel.currentPost.value
        val selfId = viewModel.selfId
        // A null selfId never matches, and with selfId non-null a match needs a non-null post, so
        // the !! below cannot throw.
        if (selfId != null && post?.userId == selfId) {
            viewModel.deletePostByPostId(
                post!!.postId, onError, onDisconnected
            ) {
                deletePostDialogVisibility.value = false
                popBack()
            }
        }
    }
}

/*
 * Sets the delete dialog's visibility to true only when the current post's userId equals selfId.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class DeletePostAction(
    private val viewModel: PostViewModel,
    private val deletePostDialogVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null currentPost or selfId leaves the flag untouched, and this action never sets it to
        // false.
        viewModel.currentPost.value?.let { post ->
            viewModel.selfId?.let { selfId ->
                if (post.userId == selfId) deletePostDialogVisibility.value = true
            }
        }
    }
}

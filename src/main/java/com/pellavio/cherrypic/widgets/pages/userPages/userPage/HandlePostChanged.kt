/*
 * Applies one post's sync change to the user page's view model, first removing matching posts from
 * _postList when the change is null.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData

class HandlePostChanged(
    private val changes: PostChangesValue?,
    private val viewModel: UserPageViewModel,
    private val postId: Long
) {
    operator fun invoke() {
        // No changes means the post was removed
        if (changes == null) {
            viewModel._postList.deleteData { it.postId == postId }
        }
        // Runs in both cases, so putChange also records a null change.
        viewModel.putChange(postId = postId, changes = changes)
    }
}

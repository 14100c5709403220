/*
 * Brings one post in the following-post list in line with a sync event, either deleting it or
 * rewriting it by its id.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

internal class PostChangedUpdate(
    private val changes: PostChangesValue?,
    private val viewModel: HomeFollowViewModel,
    private val postId: Long,
) {
    suspend operator fun invoke() {
        // No changes means the post was removed.
        if (changes == null) {
            deleteData(viewModel._followingPostList, PostIdFilter(postId))
        } else {
            // Posts are matched by PostIdMatcher on postId, and ApplyPostChanges builds the
            // replacement from the same changes.
            updateData(viewModel._followingPostList, PostIdMatcher(postId), ApplyPostChanges(changes))
        }
    }
}

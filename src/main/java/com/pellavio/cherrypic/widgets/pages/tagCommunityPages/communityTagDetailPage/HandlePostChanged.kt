/*
 * Applies one post update to the view model's _tagPosts list: null changes delete matching posts,
 * and other changes replace matching posts through PostChangesApplier.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

suspend fun CommunityTagDetailViewModel.communityTagHandlePostChanged(changes: PostChangesValue?, postId: Long) {
    val postIdMatcher = PostIdMatcher(postId)
    // No changes means the post was removed
    if (changes == null) {
        _tagPosts.deleteData(postIdMatcher)
    } else {
        val changesApplier = PostChangesApplier(changes)
        _tagPosts.updateData(
            PostIdUpdateMatcher(postId),
            changesApplier
        )
    }
    // Runs on both branches, so a removal is also recorded, with null changes.
    putChange(postId, changes)
}

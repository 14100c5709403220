/*
 * Applies one post change to the view model's post list. A null change deletes every entry with
 * that post id. Otherwise each matching entry is replaced by its value with the changes applied.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

internal class HandlePostChangedAction(
    private val changes: PostChangesValue?,
    private val viewModel: SearchResultViewModel,
    private val postId: Long,
) {
    suspend operator fun invoke() {
        if (changes == null)
            viewModel._postList.deleteData(HandlePostChangedDeletePredicate(postId))
        else
            viewModel._postList.updateData(
                HandlePostChangedMatchPredicate(postId),
                HandlePostChangedUpdateTransform(changes)
            )
        // Runs after either branch, so the change is recorded in the view model even when it is
        // null.
        viewModel.putChange(postId, changes)
    }
}

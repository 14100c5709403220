/*
 * Applies a sync update for one post to the view model's post list. A null change set deletes the
 * entries with that postId, and any other change set rewrites them through applyChanges.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

/** 변경 사항이 없으면 postList에서 게시글을 제거하고, 있으면 적용한 뒤 변경 사항을 기록. */
class PostChangedHandler(
    private val changes: PostChangesValue?,
    private val viewModel: PostViewModel,
    private val postId: Long,
) {
    operator fun invoke() {
        if (changes == null) {
            deleteData(viewModel.postList) { it.postId == postId }
        } else {
            updateData(viewModel.postList, { it.postId == postId }) { current -> applyChanges(current, changes) }
        }
        // Runs in both branches, so a null change is recorded as well, and always after the list
        // has been edited.
        viewModel.putChange(postId, changes)
    }
}

package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

/**
 * Removes the post when there are no changes, otherwise applies them, then records the change.
 */
internal suspend inline fun MyPostViewModel.handleChangedPost(
    changes: PostChangesValue?,
    id: Long
) {
    // A null change set means the post was removed, so its grid item is deleted.
    if (changes == null) {
        _gridItemList.deleteData { it.postId == id }
    } else {
        // Items matching the id are replaced with the changed copy.
        _gridItemList.updateData(
            { it.postId == id },
            { t -> t.applyChanges(changes) },
        )
    }
    // Recorded after the grid update, including null changes for deleted posts.
    putChange(id, changes)
}

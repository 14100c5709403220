package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

// A null change set means the post is gone and is removed from the list
fun handlePostChanged(
    viewModel: NewHomeViewModel,
    changes: PostChangesValue?,
    postId: Long
) {
    // Null means the post no longer exists, so its entry is dropped.
    if(changes == null) {
        viewModel._postList.deleteData(
            predicate = PostIdPredicate(postId)
        )
    } else {
        // Otherwise only posts with this id are replaced by their changed copy.
        viewModel._postList.updateData(
            predicate = PostIdMatchForUpdate(postId),
            update = PostChangeApplier(changes)
        )
    }
}

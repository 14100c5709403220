/*
 * Applies pending post sync changes to the view model, then clears them so the same batch is not
 * applied again.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue

suspend fun postSyncChangesEffect(
    postSyncValue: State<PostSyncValue?>,
    viewModel: CommunityTagDetailViewModel,
    clearPostSync: () -> Unit
) {
    // With no pending value it returns early, and clearPostSync is not called.
    val syncData = postSyncValue.value ?: return
    syncData.changes.forEach { (postId, postValue) ->
        viewModel.communityTagHandlePostChanged(postValue, postId.toLong())
    }
    clearPostSync()
}

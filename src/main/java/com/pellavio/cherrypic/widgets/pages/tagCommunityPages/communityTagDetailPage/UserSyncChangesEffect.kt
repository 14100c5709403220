/*
 * Applies pending user sync changes to the view model, then clears them so the same batch is not
 * applied again.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue

suspend fun userSyncChangesEffect(
    userSyncValue: State<UserSyncValue?>,
    viewModel: CommunityTagDetailViewModel,
    clearUserSync: () -> Unit
) {
    // With no pending value it returns early, and clearUserSync is not called.
    val syncData = userSyncValue.value ?: return
    syncData.changes.forEach { (userId, userValue) ->
        viewModel.handleUserChanged(userId = userId.toLong(), changes = userValue)
    }
    clearUserSync()
}

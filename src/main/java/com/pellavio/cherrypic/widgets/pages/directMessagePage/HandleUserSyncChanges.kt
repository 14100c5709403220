/*
 * Applies each pending user sync change to the direct message view model by key and value, then
 * clears the sync value.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue

internal suspend fun handleUserSyncChanges(
    userSyncValue: State<UserSyncValue?>,
    viewModel: DirectMessageViewModel,
    clearUserSync: () -> Unit
) {
    // A null value means nothing is pending, so the early return also skips clearUserSync.
    val v = userSyncValue.value ?: return
    for (change in v.changes) {
        viewModel.handleChanged(change.key, change.value)
    }
    clearUserSync()
}

/*
 * Reloads the first page of notifications only when the unread flag is false; when unread
 * notifications exist, the call does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

suspend fun loadInitNotificationsIfUnread(
    coroutineScope: CoroutineScope,
    hasUnReadNotification: State<Boolean>,
    viewModel: BusinessNotificationViewModel,
    onError: (String) -> Unit,
    onUnAuthorized: () -> Unit,
) {
    // The State is read when this function runs, so the flag's value at that moment decides.
    if (!hasUnReadNotification.value) {
        viewModel.loadInitNotifications(
            coroutineScope,
            onError,
            onUnAuthorized,
        )
    }
}

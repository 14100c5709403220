/*
 * Reloads the first page of notifications on entry only when the unread flag is false, so a
 * visible new badge is kept.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

suspend fun loadInitNotificationsIfNeeded(
    scope: CoroutineScope,
    hasUnReadNotification: State<Boolean>,
    viewModel: NewsNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    // 'new' 배지가 없을 때에만 init (진입시 새로고침)
    if (!hasUnReadNotification.value) viewModel.loadInitNotifications(scope, onError, onDisconnected)
}

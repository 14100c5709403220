/*
 * Requests the first page of notifications through the view model only when hasUnReadNotification
 * reads false at call time; when it is true, nothing is loaded.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

suspend fun loadInitNotificationsIfNeeded(
    scope: CoroutineScope,
    hasUnReadNotification: State<Boolean>,
    viewModel: SocialNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    if (!hasUnReadNotification.value) {
        viewModel.loadInitNotifications(scope, onError, onDisconnected)
    }
}

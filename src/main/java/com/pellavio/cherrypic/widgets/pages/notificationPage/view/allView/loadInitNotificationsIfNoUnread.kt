/*
 * Triggers the view model's initial notification load only when the shared flag reports no unread
 * notifications.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

fun loadInitNotificationsIfNoUnread(
    scope: CoroutineScope,
    hasUnReadNotification: State<Boolean>,
    viewModel: AllNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    // The state is read once per call, so a later change to the flag has no effect until this is
    // called again.
    if (!hasUnReadNotification.value) {
        viewModel.loadInitNotifications(scope, onError, onDisconnected)
    }
}

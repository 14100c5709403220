/*
 * Builds a refresh action that reloads the notification list and then the unread count in a scope
 * supplied by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun refreshNotificationsAction(
    viewModel: AllNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): (CoroutineScope) -> Job {
    return { scope ->
        viewModel.loadInitNotifications(scope, onError, onDisconnected)
        // The Job from this call becomes the lambda's return value.
        viewModel.refreshUnreadNotiCount(scope, onError, onDisconnected)
    }
}

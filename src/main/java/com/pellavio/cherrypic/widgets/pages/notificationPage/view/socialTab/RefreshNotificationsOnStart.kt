/*
 * Starts an initial notification load and an unread-count refresh in the given scope. It returns
 * the view model's refresh Job so the caller can cancel or join it.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun refreshNotificationsOnStart(
    it: CoroutineScope,
    viewModel: SocialNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
): Job {
    viewModel.loadInitNotifications(it, onError, onDisconnected)
    return viewModel.refreshUnreadNotiCount(it, onError, onDisconnected)
}

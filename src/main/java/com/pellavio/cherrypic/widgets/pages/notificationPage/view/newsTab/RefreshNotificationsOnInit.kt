/*
 * Reloads the first page of notifications and then refreshes the unread count in the given scope,
 * returning only the count refresh's Job.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun refreshNotificationsOnInit(
    viewModel: NewsNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    it: CoroutineScope
): Job {
    viewModel.loadInitNotifications(it, onError, onDisconnected)
    return viewModel.refreshUnreadNotiCount(it, onError, onDisconnected)
}

/*
 * Wraps the view model's load-more call as a callback that receives the coroutine scope as its
 * argument.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import kotlinx.coroutines.CoroutineScope

fun loadMoreNotificationsCallback(
    viewModel: NewsNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    it: CoroutineScope
) {
    viewModel.loadMoreNotifications(it, onError, onDisconnected)
}

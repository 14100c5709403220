/*
 * Builds a deferred action that loads more notifications in whatever coroutine scope the caller
 * passes in later.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import kotlinx.coroutines.CoroutineScope

fun loadMoreNotificationsAction(
    viewModel: AllNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): (CoroutineScope) -> Unit {
    return { scope ->
        if (viewModel.isLogin()) {
            viewModel.loadMoreNotifications(scope, onError, onDisconnected)
        }
    }
}
